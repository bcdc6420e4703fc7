// Stand-in for Minecraft's MobEffectInstance (plain, written from the mod's callers).
package net.minecraft.world.effect;

public record MobEffectInstance(MobEffect getEffect, int getDuration, int getAmplifier, boolean ambient, boolean visible, boolean showIcon) {
}
