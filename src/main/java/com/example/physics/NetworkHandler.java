/*
 * Sets up one Forge SimpleChannel and the five message types it carries. Three are
 * client-to-server requests (throw with a charge ratio, drop, and wand pull) that are passed on to
 * PhysicsEventHandler. The other two carry server-to-client flags: whether an object is held, and
 * whether time is stopped. Each message class pairs a static encode and decode that must write and
 * read the same fields in the same order, and a handle that defers its effect to the main thread
 * through enqueueWork. register() fixes the ids, so both ends must call it, with the same
 * sequence, before any send helper is used.
 */
package com.example.physics;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * 【网络处理类】
 * 核心作用：管理客户端与服务端之间的数据交换，确保物理状态同步。
 */
public final class NetworkHandler {

    /**
     * Both acceptance checks below compare the peer's version string against this exact value, so
     * a peer reporting any other string is refused.
     */
    private static final String PROTOCOL_VERSION = "2";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("physics_projectiles", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private NetworkHandler() {
    }

    public static void register() {
        // Ids come from call order, 0 for ThrowPacket up to 4 for TimeSyncPacket. Moving or
        // inserting a line shifts the id of every later message, so both ends must register
        // identically.
        int id = 0;
        CHANNEL.registerMessage(id++, ThrowPacket.class, ThrowPacket::encode, ThrowPacket::decode, ThrowPacket::handle);
        CHANNEL.registerMessage(id++, HoldSyncPacket.class, HoldSyncPacket::encode, HoldSyncPacket::decode, HoldSyncPacket::handle);
        CHANNEL.registerMessage(id++, DropPacket.class, DropPacket::encode, DropPacket::decode, DropPacket::handle);
        CHANNEL.registerMessage(id++, WandPullPacket.class, WandPullPacket::encode, WandPullPacket::decode, WandPullPacket::handle);
        // 时间全局同步包
        CHANNEL.registerMessage(id++, TimeSyncPacket.class, TimeSyncPacket::encode, TimeSyncPacket::decode, TimeSyncPacket::handle);
    }

    public static void sendToServer(Object msg) { CHANNEL.sendToServer(msg); }
    /**
     * The distributor takes a supplier, so the target player is wrapped in a lambda rather than
     * passed directly.
     */
    public static void sendToPlayer(ServerPlayer player, Object msg) { CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), msg); }
    // 向所有客户端广播
    public static void sendToAll(Object msg) { CHANNEL.send(PacketDistributor.ALL.noArg(), msg); }

    public static class ThrowPacket {
        public final float chargeRatio;
        public ThrowPacket(float chargeRatio) { this.chargeRatio = chargeRatio; }
        public static void encode(ThrowPacket msg, FriendlyByteBuf buffer) { buffer.writeFloat(msg.chargeRatio); }
        public static ThrowPacket decode(FriendlyByteBuf buffer) { return new ThrowPacket(buffer.readFloat()); }
        public static void handle(ThrowPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                ServerPlayer player = ctx.get().getSender();
                if (player != null) {
                    // NaN needs its own branch because Math.max and Math.min return NaN when given
                    // NaN, which would slip through the clamp. Other values are pinned to 0..1,
                    // for example 1.5 becomes 1.0 and -0.2 becomes 0.0.
                    float ratio = Float.isNaN(msg.chargeRatio) ? 0.0F : Math.max(0.0F, Math.min(1.0F, msg.chargeRatio));
                    PhysicsEventHandler.handleThrowRequest(player, ratio);
                }
            });
            // Marks the packet handled right away on the receiving thread. The queued work runs
            // later, so nothing inside the lambda can affect this flag.
            ctx.get().setPacketHandled(true);
        }
    }

    public static class HoldSyncPacket {
        public final boolean isHolding;
        public HoldSyncPacket(boolean isHolding) { this.isHolding = isHolding; }
        public static void encode(HoldSyncPacket msg, FriendlyByteBuf buffer) { buffer.writeBoolean(msg.isHolding); }
        public static HoldSyncPacket decode(FriendlyByteBuf buffer) { return new HoldSyncPacket(buffer.readBoolean()); }
        public static void handle(HoldSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
            // getSender() is set only when a client sent this, so only the server's message sets
            // the holding flag.
            ctx.get().enqueueWork(() -> {
                if (ctx.get().getSender() == null) ClientPhysicsHandler.setHoldingObject(msg.isHolding);
            });
            ctx.get().setPacketHandled(true);
        }
    }

    public static class DropPacket {
        /**
         * No fields: the registered id alone identifies the message, so encode writes nothing and
         * decode just builds a fresh instance.
         */
        public static void encode(DropPacket msg, FriendlyByteBuf buffer) {}
        public static DropPacket decode(FriendlyByteBuf buffer) { return new DropPacket(); }
        public static void handle(DropPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                ServerPlayer player = ctx.get().getSender();
                if (player != null) PhysicsEventHandler.handleDropRequest(player);
            });
            ctx.get().setPacketHandled(true);
        }
    }

    public static class WandPullPacket {
        /**
         * Like DropPacket, this carries no payload; the server acts only on the sender's identity.
         */
        public static void encode(WandPullPacket msg, FriendlyByteBuf buffer) {}
        public static WandPullPacket decode(FriendlyByteBuf buffer) { return new WandPullPacket(); }
        public static void handle(WandPullPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                ServerPlayer player = ctx.get().getSender();
                if (player != null) PhysicsEventHandler.handleWandPull(player);
            });
            ctx.get().setPacketHandled(true);
        }
    }

    // 同步时间停止状态
    public static class TimeSyncPacket {
        public final boolean isStopped;

        public TimeSyncPacket(boolean isStopped) {
            this.isStopped = isStopped;
        }

        /**
         * Writes a single boolean; decode must read exactly one boolean back.
         */
        public static void encode(TimeSyncPacket msg, FriendlyByteBuf buffer) {
            buffer.writeBoolean(msg.isStopped);
        }

        public static TimeSyncPacket decode(FriendlyByteBuf buffer) {
            return new TimeSyncPacket(buffer.readBoolean());
        }

        public static void handle(TimeSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                // 客户端：接收服务器广播的时间状态
                // A copy sent by a client has a sender and is ignored, so only the server toggles
                // time stop.
                if (ctx.get().getSender() == null) PhysicsEventHandler.TIME_STOPPED = msg.isStopped;
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
