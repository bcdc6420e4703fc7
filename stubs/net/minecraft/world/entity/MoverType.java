// Stand-in for Minecraft's MoverType (plain, written from the mod's callers).
package net.minecraft.world.entity;

public enum MoverType { SELF }
