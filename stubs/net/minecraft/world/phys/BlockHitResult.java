// Stand-in for Minecraft's BlockHitResult (plain, written from the mod's callers).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    private final BlockPos pos;
    private Type type = Type.BLOCK;

    public BlockHitResult(Vec3 location, BlockPos pos) {
        super(location);
        this.pos = pos;
    }

    /**
     * Minecraft's miss is passed direction and position; this derives position.
     */
    public static BlockHitResult miss(Vec3 l) {
        BlockHitResult r = new BlockHitResult(l, BlockPos.m_274561_(l.f_82479_, l.f_82480_, l.f_82481_));
        r.type = Type.MISS;
        return r;
    }

    @Override public Type m_6662_() { return type; }
    public BlockPos m_82425_() { return pos; }
}
