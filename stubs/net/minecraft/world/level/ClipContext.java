// Stand-in for Minecraft's ClipContext (plain, written from the mod's callers).
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    public final Vec3 from, to;

    // Shapes and fluids are not modelled: every non-air cell is hit whole.
    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
    }

    public enum Block { COLLIDER, OUTLINE }
    public enum Fluid { NONE, ANY }
}
