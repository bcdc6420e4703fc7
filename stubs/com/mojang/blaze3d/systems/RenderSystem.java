// Stand-in for Minecraft's RenderSystem (plain, written from the mod's callers).
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;

// Nothing is drawn, so the GL state calls have nothing to do.
public final class RenderSystem {
    public static void enableBlend() {}
    public static void defaultBlendFunc() {}
    public static void setShader(Supplier<ShaderInstance> shader) {}
    public static void disableBlend() {}
}
