// Stand-in for Minecraft's InteractionResult (plain, written from the mod's callers).
package net.minecraft.world;

public enum InteractionResult { SUCCESS, CONSUME, PASS, FAIL }
