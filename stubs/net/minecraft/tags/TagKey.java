// Stand-in for Minecraft's TagKey (plain, written from the mod's callers).
package net.minecraft.tags;

import java.util.Set;
import net.minecraft.resources.ResourceLocation;

// The members live on the key: there are no data packs to fill tags from.
public record TagKey<T>(ResourceLocation location, Set<T> values) {
}
