// Stand-in for Minecraft's HolderGetter (plain, written from the mod's callers).
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public interface HolderGetter<T> {
    Optional<T> get(ResourceLocation name);
}
