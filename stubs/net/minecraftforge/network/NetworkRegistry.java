// Stand-in for Forge's NetworkRegistry (plain, written from the mod's callers).
package net.minecraftforge.network;

import java.util.function.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
    private NetworkRegistry() {}

    // Both ends run this one build, so each must accept its own version.
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientOk, Predicate<String> serverOk) {
        if (!clientOk.test(version.get()) || !serverOk.test(version.get())) throw new IllegalStateException(name + " refuses its own version");
        return new SimpleChannel(name);
    }
}
