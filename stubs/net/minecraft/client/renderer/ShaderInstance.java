// Stand-in for Minecraft's ShaderInstance (plain, written from the mod's callers).
package net.minecraft.client.renderer;

public class ShaderInstance {}
