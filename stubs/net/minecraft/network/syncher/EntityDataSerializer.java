// Stand-in for Minecraft's EntityDataSerializer (plain, written from the mod's callers).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    T copy(T value);
}
