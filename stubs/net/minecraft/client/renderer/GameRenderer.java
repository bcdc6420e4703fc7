// Stand-in for Minecraft's GameRenderer (plain, written from the mod's callers).
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance();

    public static ShaderInstance m_172811_() { return POSITION_COLOR; }
}
