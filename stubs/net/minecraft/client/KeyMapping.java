// Stand-in for Minecraft's KeyMapping (plain, written from the mod's callers).
package net.minecraft.client;

public class KeyMapping {
    private boolean down;

    public boolean m_90857_() { return down; }
    public void setDown(boolean down) { this.down = down; }
}
