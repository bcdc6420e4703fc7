// Stand-in for Minecraft's ItemDisplayContext (plain, written from the mod's callers).
package net.minecraft.world.item;

public enum ItemDisplayContext { NONE, FIXED }
