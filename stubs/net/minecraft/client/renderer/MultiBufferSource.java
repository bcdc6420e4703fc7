// Stand-in for Minecraft's MultiBufferSource (plain, written from the mod's callers).
package net.minecraft.client.renderer;

public interface MultiBufferSource {}
