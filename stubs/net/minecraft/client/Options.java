// Stand-in for Minecraft's Options (plain, written from the mod's callers).
package net.minecraft.client;

public class Options {
    public final KeyMapping f_92095_ = new KeyMapping();
}
