// Stand-in for Forge's SimpleChannel (plain, written from the mod's callers).
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.*;
import java.util.function.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.*;

// No wire: each delivery encodes the message after its id, decodes both back and runs the handler.
public class SimpleChannel {
    private record Codec<M>(int id, BiConsumer<M, FriendlyByteBuf> enc, Function<FriendlyByteBuf, M> dec, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Object, Codec<?>> codecs = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> enc, Function<FriendlyByteBuf, M> dec,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (codecs.containsKey(id)) throw new IllegalArgumentException(name + ": id " + id + " taken");
        Codec<M> c = new Codec<>(id, enc, dec, handler);
        codecs.put(type, c);
        codecs.put(id, c);
    }

    public void sendToServer(Object msg) {
        LocalPlayer p = Minecraft.m_91087_().f_91074_;
        // Unlike Forge, the handler runs at once with p.serverPlayer as sender; without a local
        // player nothing happens.
        if (p != null) deliver(msg, p.serverPlayer);
    }

    public void send(PacketDistributor.PacketTarget target, Object msg) {
        LocalPlayer p = Minecraft.m_91087_().f_91074_;
        // Only the local player can receive; Forge would also reach other named players.
        if (p != null && (target.distributor() == PacketDistributor.ALL || target.arg() == p.serverPlayer)) deliver(msg, null);
    }

    @SuppressWarnings("unchecked")
    private void deliver(Object msg, ServerPlayer sender) {
        Codec<Object> c = (Codec<Object>) codecs.get(msg.getClass());
        if (c == null) throw new IllegalArgumentException(name + ": unregistered " + msg.getClass().getName());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(c.id());
        c.enc().accept(msg, buf);
        c = (Codec<Object>) codecs.get(buf.m_130242_());
        NetworkEvent.Context ctx = new NetworkEvent.Context(sender);
        c.handler().accept(c.dec().apply(buf), () -> ctx);
    }
}
