// Stand-in for Minecraft's ClientboundAddEntityPacket (plain, written from the mod's callers).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
    protected final Entity source;

    public ClientboundAddEntityPacket(Entity source) { this.source = source; }

    /**
     * Copies exact values and synced data from the source entity; Minecraft's packet carries
     * packed angles and velocity, and sends synced data separately.
     */
    public Entity createEntity(Level level) {
        Entity e = source.getType().create(level);
        if (e == null) return null;
        e.setId(source.m_19879_());
        e.setUUID(source.m_20148_());
        e.m_6034_(source.m_20185_(), source.m_20186_(), source.m_20189_());
        e.f_19854_ = e.f_19790_ = source.m_20185_();
        e.f_19855_ = e.f_19791_ = source.m_20186_();
        e.f_19856_ = e.f_19792_ = source.m_20189_();
        e.m_20256_(source.m_20184_());
        e.setYRot(source.m_146908_());
        e.setXRot(source.m_146909_());
        e.f_19804_.copyFrom(source.f_19804_);
        return e;
    }

    @Override
    public void handle(ClientGamePacketListener listener) { listener.handleAddEntity(this); }
}
