// Stand-in for Minecraft's ClientLevel (plain, written from the mod's callers).
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level implements ClientGamePacketListener {
    public ClientLevel(ServerLevel server) {
        super(true);
        server.client = this;
    }

    @Override
    public void handleAddEntity(ClientboundAddEntityPacket packet) {
        Entity copy = packet.createEntity(this);
        if (copy != null) m_7967_(copy);
    }

    /**
     * Copies data, a 3-step lerp target and motion straight from server entities and removes
     * vanished ones, where Minecraft uses packets.
     */
    @Override
    public void syncFrom(ServerLevel server) {
        for (Entity copy : getAllEntities()) {
            // Players reach the client level from the host, not through a spawn packet.
            if (copy instanceof Player) continue;
            Entity from = server.getEntity(copy.m_19879_());
            if (from == null || from.isRemoved()) {
                copy.m_146870_();
                continue;
            }
            copy.f_19804_.copyFrom(from.f_19804_);
            copy.m_6453_(from.m_20185_(), from.m_20186_(), from.m_20189_(), from.m_146908_(), from.m_146909_(), 3, false);
            copy.m_20256_(from.m_20184_());
        }
    }
}
