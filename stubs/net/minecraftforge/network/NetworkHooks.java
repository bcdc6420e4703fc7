// Stand-in for Forge's NetworkHooks (plain, written from the mod's callers).
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;

public final class NetworkHooks {
    private NetworkHooks() {}

    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return new ClientboundAddEntityPacket(entity) {
            @Override
            public Entity createEntity(Level level) {
                Entity e = super.createEntity(level);
                // Forge sends the spawn data in its own packet; here it is copied straight from
                // the source entity.
                if (source instanceof IEntityAdditionalSpawnData from && e instanceof IEntityAdditionalSpawnData to) {
                    FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
                    from.writeSpawnData(buf);
                    to.readSpawnData(buf);
                }
                return e;
            }
        };
    }
}
