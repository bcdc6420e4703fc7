// Stand-in for Forge's PacketDistributor (plain, written from the mod's callers).
package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

public final class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>();

    private PacketDistributor() {}

    public PacketTarget with(Supplier<T> arg) { return new PacketTarget(this, arg.get()); }
    public PacketTarget noArg() { return new PacketTarget(this, null); }

    /**
     * Forge's target wraps a send action; this only records inputs.
     */
    public record PacketTarget(PacketDistributor<?> distributor, Object arg) {}
}
