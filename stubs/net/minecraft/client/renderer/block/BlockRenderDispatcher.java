// Stand-in for Minecraft's BlockRenderDispatcher (plain, written from the mod's callers).
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Matrix4f;

public class BlockRenderDispatcher {
    public record Rendered(Object what, Matrix4f pose) {}
    public final List<Rendered> rendered = new ArrayList<>();

    /**
     * Records the state and a pose copy instead of drawing, unlike Minecraft.
     */
    public void m_110912_(BlockState state, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        rendered.add(new Rendered(state, new Matrix4f(pose.m_85850_().m_252922_())));
    }
}
