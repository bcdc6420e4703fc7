// Stand-in for Forge's ForgeGui (plain, written from the mod's callers).
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {}
