// Stand-in for Minecraft's Tag (plain, written from the mod's callers).
package net.minecraft.nbt;

public interface Tag {
    byte getId();
    default Tag copy() { return this; }
}
