// Stand-in for Minecraft's SoundSource (plain, written from the mod's callers).
package net.minecraft.sounds;

public enum SoundSource { BLOCKS, NEUTRAL, PLAYERS }
