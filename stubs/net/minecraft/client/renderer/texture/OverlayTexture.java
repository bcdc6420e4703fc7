// Stand-in for Minecraft's OverlayTexture (plain, written from the mod's callers).
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    // Only passed through: nothing here draws an overlay.
    public static final int f_118083_ = 0;
}
