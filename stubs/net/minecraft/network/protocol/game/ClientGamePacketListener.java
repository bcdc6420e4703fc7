// Stand-in for Minecraft's ClientGamePacketListener (plain, written from the mod's callers).
package net.minecraft.network.protocol.game;

import net.minecraft.server.level.ServerLevel;

public interface ClientGamePacketListener {
    void handleAddEntity(ClientboundAddEntityPacket packet);
    void syncFrom(ServerLevel server);
}
