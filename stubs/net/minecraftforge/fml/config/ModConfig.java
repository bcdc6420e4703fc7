// Stand-in for Forge's ModConfig (plain, written from the mod's callers).
package net.minecraftforge.fml.config;

public final class ModConfig {
    private ModConfig() {}

    public enum Type { COMMON, CLIENT, SERVER }
}
