// Stand-in for Minecraft's UseAnim (plain, written from the mod's callers).
package net.minecraft.world.item;

public enum UseAnim { NONE, BLOCK, BOW }
