/*
 * Wires two pieces of client-side feedback on the mod event bus to state kept in
 * ClientPhysicsHandler. The first is an "active" item property for the magic orb and gravity wand
 * that reads 1 while an object is held. The second is a HUD overlay that, while a throw is
 * charging, draws a half ring around the screen centre filled in proportion to the charge ratio.
 * drawArc turns an angle range into a strip of quads in the shared Tesselator buffer. The overlay
 * draws the dim full-length track first and the coloured progress arc over it.
 */
package com.example.physics;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "physics_projectiles", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class PhysicsClientModEvents {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Item property registration is deferred through enqueueWork to the main thread rather
        // than run directly inside the setup event.
        event.enqueueWork(() -> {
            // 绑定法球的模型动画谓词
            ItemProperties.register(ItemRegistration.MAGIC_ORB.get(), new ResourceLocation("physics_projectiles", "active"), (stack, level, entity, seed) -> {
                // The stack, level and entity are ignored, so every orb, including ones held by
                // other players, shows the same local holding state.
                return ClientPhysicsHandler.isHoldingObject() ? 1.0F : 0.0F;
            });

            // 绑定引力法杖的模型动画谓词
            ItemProperties.register(ItemRegistration.GRAVITY_WAND.get(), new ResourceLocation("physics_projectiles", "active"), (stack, level, entity, seed) -> {
                return ClientPhysicsHandler.isHoldingObject() ? 1.0F : 0.0F;
            });
        });
    }

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
        event.registerAboveAll("throw_charge", (gui, guiGraphics, partialTick, width, height) -> {
            int charge = ClientPhysicsHandler.getChargeTicks();
            // Returning before enableBlend keeps the blend state balanced; nothing is drawn unless
            // a throw is charging.
            if (charge <= 0) return;

            int centerX = width / 2;
            int centerY = height / 2;

            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.setShader(GameRenderer::m_172811_);
            Matrix4f matrix = guiGraphics.m_280168_().m_85850_().m_252922_();

            Tesselator tesselator = Tesselator.m_85913_();
            BufferBuilder builder = tesselator.m_85915_();

            builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
            // Background track: alpha 0x66 on black, a ring from radius 10 to 13 pixels. With GUI
            // y growing downward, -90° is straight above the centre and 90° straight below, so the
            // arc is the ring's right half.
            drawArc(builder, matrix, centerX, centerY, 10.0f, 13.0f, -90.0f, 90.0f, 0x66000000);
            tesselator.m_85914_();

            float ratio = ClientPhysicsHandler.getChargeRatio();
            if (ratio > 0) {
                // The cast truncates toward zero: ratio 0.5 gives 0, ratio 1 gives 90, and ratio
                // 0.01 gives -88.2, which becomes -88.
                int endAngle = (int) (-90.0f + 180.0f * ratio);
                int r = (int) (255.0f * ratio);
                // Green stays 255 up to half charge, then falls to 0 while red climbs. For
                // example, ratio 0.25 gives r 63, g 255; ratio 0.75 gives r 191, g 127; ratio 1
                // gives pure red.
                int g = (int) (255.0f * (1.0f - Math.max(0.0f, ratio - 0.5f) * 2.0f));
                int color = 0xFF000000 | (r << 16) | (g << 8) | 0;

                builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
                // Drawn after the track so the coloured progress lies on top of the grey ring.
                drawArc(builder, matrix, centerX, centerY, 10.0f, 13.0f, -90.0f, endAngle, color);
                tesselator.m_85914_();
            }

            // Blending was enabled only for this overlay, so it is switched off again before other
            // HUD layers draw.
            RenderSystem.disableBlend();
        });
    }

    // 用约 5 度一段的四边形拼出圆环弧
    private static void drawArc(BufferBuilder builder, Matrix4f matrix, float x, float y, float radiusIn, float radiusOut, float startAngleDeg, float endAngleDeg, int color) {
        float startRad = (float) Math.toRadians(startAngleDeg);
        float endRad = (float) Math.toRadians(endAngleDeg);
        // One quad per whole 5 degrees, with at least one. The full track spans 180 degrees and
        // gets 36 quads; a 2 degree progress arc gets 0, raised to 1.
        int segments = Math.max(1, (int) ((endAngleDeg - startAngleDeg) / 5.0f));

        // Unpacks the colour as ARGB, so the top byte is alpha; 0x66000000 yields a 102, with r, g
        // and b all 0.
        int a = (color >> 24) & 0xFF;
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;

        // Dividing evenly spreads any leftover fraction of 5 degrees across all segments, so the
        // last quad still ends exactly at endRad.
        float angleStep = (endRad - startRad) / segments;
        for (int i = 0; i < segments; i++) {
            float angle1 = startRad + i * angleStep;
            float angle2 = startRad + (i + 1) * angleStep;

            float cos1 = (float) Math.cos(angle1);
            float sin1 = (float) Math.sin(angle1);
            float cos2 = (float) Math.cos(angle2);
            float sin2 = (float) Math.sin(angle2);

            // Each quad goes outer-start, inner-start, inner-end, outer-end, walking the segment's
            // outline in one direction.
            builder.m_252986_(matrix, x + cos1 * radiusOut, y + sin1 * radiusOut, 0.0f).m_6122_(r, g, b, a).m_5752_();
            builder.m_252986_(matrix, x + cos1 * radiusIn, y + sin1 * radiusIn, 0.0f).m_6122_(r, g, b, a).m_5752_();
            builder.m_252986_(matrix, x + cos2 * radiusIn, y + sin2 * radiusIn, 0.0f).m_6122_(r, g, b, a).m_5752_();
            builder.m_252986_(matrix, x + cos2 * radiusOut, y + sin2 * radiusOut, 0.0f).m_6122_(r, g, b, a).m_5752_();
        }
    }
}
