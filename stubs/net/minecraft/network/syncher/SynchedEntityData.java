// Stand-in for Minecraft's SynchedEntityData (plain, written from the mod's callers).
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static int nextId;
    private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

    public SynchedEntityData(Entity owner) {}

    /**
     * Ids come from one counter shared by all classes; Minecraft numbers them per entity class.
     */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(nextId++, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) { values.put(key, value); }
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { values.put(key, value); }
    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) { return (T) values.get(key); }

    public void copyFrom(SynchedEntityData other) { other.values.forEach((k, v) -> values.put(k, copy(k, v))); }
    @SuppressWarnings("unchecked")
    private static <T> T copy(EntityDataAccessor<T> key, Object value) { return key.serializer().copy((T) value); }
}
