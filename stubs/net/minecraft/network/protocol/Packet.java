// Stand-in for Minecraft's Packet (plain, written from the mod's callers).
package net.minecraft.network.protocol;

public interface Packet<T> {
    void handle(T listener);
}
