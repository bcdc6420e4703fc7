// Stand-in for Minecraft's MobCategory (plain, written from the mod's callers).
package net.minecraft.world.entity;

public enum MobCategory { MISC }
