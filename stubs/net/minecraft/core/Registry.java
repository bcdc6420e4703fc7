// Stand-in for Minecraft's Registry (plain, written from the mod's callers).
package net.minecraft.core;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<Registry<T>> key;
    private final Map<ResourceLocation, T> byName = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> names = new IdentityHashMap<>();
    private final List<T> byId = new ArrayList<>();

    public Registry(ResourceKey<Registry<T>> key) { this.key = key; }

    public T register(ResourceLocation name, T value) {
        T old = byName.put(name, value);
        if (old != null) { names.remove(old); byId.set(byId.indexOf(old), value); } else byId.add(value);
        names.put(value, name);
        return value;
    }

    public T get(ResourceLocation name) { return byName.get(name); }
    public ResourceLocation getKey(T value) { return names.get(value); }
    public int getId(T value) { return byId.indexOf(value); }
    public T byId(int id) { return id >= 0 && id < byId.size() ? byId.get(id) : null; }
    public ResourceKey<Registry<T>> key() { return key; }
    /**
     * Looks up by ResourceLocation and yields the bare value; Minecraft's HolderGetter takes a
     * ResourceKey and yields a holder.
     */
    public HolderGetter<T> m_255303_() { return name -> Optional.ofNullable(get(name)); }
}
