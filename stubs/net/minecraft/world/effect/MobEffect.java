// Stand-in for Minecraft's MobEffect (plain, written from the mod's callers).
package net.minecraft.world.effect;

public class MobEffect {
}
