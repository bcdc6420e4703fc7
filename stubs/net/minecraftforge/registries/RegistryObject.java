// Stand-in for Forge's RegistryObject (plain, written from the mod's callers).
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    Object value;

    RegistryObject(ResourceLocation id) { this.id = id; }

    public ResourceLocation getId() { return id; }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        // An absent value throws IllegalStateException in this stub, unlike Forge, which throws
        // NullPointerException.
        if (value == null) throw new IllegalStateException("Registry object not present yet: " + id);
        return (T) value;
    }
}
