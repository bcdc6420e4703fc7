// Stand-in for Minecraft's LocalPlayer (plain, written from the mod's callers).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ServerPlayer serverPlayer;

    /**
     * Bound to a ServerPlayer whose UUID and position it copies, unlike Minecraft.
     */
    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(EntityType.PLAYER, level);
        this.serverPlayer = serverPlayer;
        setUUID(serverPlayer.m_20148_());
        m_6034_(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_());
    }
}
