// Stand-in for Minecraft's ServerLevel (plain, written from the mod's callers).
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
    public ClientGamePacketListener client;

    public ServerLevel() { super(false); }

    // Players reach the client from the host, everything else through its spawn packet.
    @Override
    public boolean m_7967_(Entity entity) {
        super.m_7967_(entity);
        if (client != null && !(entity instanceof Player)) entity.m_5654_().handle(client);
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        if (client != null) client.syncFrom(this);
    }

    public int m_8767_(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Logged(particle, new Vec3(x, y, z), count));
        return count;
    }
}
