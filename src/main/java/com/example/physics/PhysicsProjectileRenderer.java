/*
 * Draws a thrown projectile entity either as a block model or as an item, choosing by the entity's
 * stored block state and falling back to the block of a held BlockItem stack. Transforms build up
 * on the pose stack: a half-block lift, then a rotation from the entity's angle plus a speed-based
 * spin when f_19794_ is false, then either centring for the block model or doubling the scale for
 * the item. After drawing, it hands off to the superclass render with the same arguments.
 */
package com.example.physics;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class PhysicsProjectileRenderer extends EntityRenderer<PhysicsProjectileEntity> {
    private final ItemRenderer itemRenderer;

    public PhysicsProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_174025_();
        this.f_114477_ = 0.25f;
    }

    @Override
    public void m_7392_(PhysicsProjectileEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        ItemStack stack = entity.getThrownStack();
        BlockState blockState = entity.getThrownBlockState();
        
        // Fallback: if blockState is air but item is a BlockItem, use it
        if (blockState == null || blockState.m_60795_()) {
            // Reached only when the state is null or passes the m_60795_ check; a non-block item
            // leaves blockState unchanged, so it later takes the item path.
            if (stack.m_41720_() instanceof BlockItem blockItem) {
                blockState = blockItem.m_40614_().m_49966_();
            }
        }

        poseStack.m_85836_();
        // Move up by half a block
        poseStack.m_85837_(0, 0.5, 0);

        if (!entity.f_19794_) {
            float rot = entity.getRotationAngle();
            // Add spinning for horizontal movement
            Vec3 vel = entity.m_20184_();
            // Speed uses only two of the three velocity components, so motion along the third adds
            // no spin; components 3 and 4 give 5.
            double hSpeed = Math.sqrt(vel.f_82479_ * vel.f_82479_ + vel.f_82481_ * vel.f_82481_);
            // The tiny threshold skips spin for a resting projectile; with hSpeed 0.2 and
            // partialTick 0.5 the spin adds 0.2 * 30 * 0.5 = 3 degrees to rot.
            if (hSpeed > 0.000001) {
                // Spin degrees per tick: Speed * factor
                float spin = (float) (hSpeed * 30.0) * partialTick;
                rot += spin;
            }
            // The same angle is applied about two different axes, so the model tumbles instead of
            // turning in one plane.
            poseStack.m_252781_(Axis.f_252436_.m_252977_(rot));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(rot));
        }

        // A null state, a state passing the m_60795_ check, or any shape other than
        // RenderShape.MODEL all fall through to the item renderer.
        boolean isBlockModel = blockState != null && !blockState.m_60795_() && blockState.m_60799_() == RenderShape.MODEL;

        if (isBlockModel) {
            // Block models render from corner (0,0,0) to (1,1,1), so center them
            poseStack.m_85837_(-0.5, -0.5, -0.5);
            Minecraft.m_91087_().m_91289_().m_110912_(blockState, poseStack, buffer, packedLight, OverlayTexture.f_118083_);
        } else {
            // Scaling follows the lift and rotation, so the enlarged item still turns about the
            // lifted point.
            poseStack.m_85841_(2.0f, 2.0f, 2.0f);
            // Use ItemDisplayContext.FIXED to maintain our manual spin
            itemRenderer.m_269128_(stack, ItemDisplayContext.FIXED, packedLight, OverlayTexture.f_118083_, poseStack, buffer, entity.m_9236_(), entity.m_19879_());
        }
        poseStack.m_85849_();
        // This runs after m_85849_, so the superclass sees the pose as it was before this method's
        // transforms.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(PhysicsProjectileEntity entity) {
        // Every entity gets the block atlas texture, whatever it carries.
        return new ResourceLocation("minecraft", "textures/atlas/blocks.png");
    }
}
