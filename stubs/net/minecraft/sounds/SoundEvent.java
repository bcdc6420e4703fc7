// Stand-in for Minecraft's SoundEvent (plain, written from the mod's callers).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation getLocation) {
}
