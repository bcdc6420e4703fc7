// Stand-in for Minecraft's Mth (plain, written from the mod's callers).
package net.minecraft.util;

public class Mth {
    public static int m_14107_(double v) { return (int) Math.floor(v); }
}
