// Stand-in for Minecraft's EntityType (plain, written from the mod's callers).
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = vanilla("player", null, 0.6f, 1.8f);
    public static final EntityType<ItemEntity> ITEM = vanilla("item", ItemEntity::new, 0.25f, 0.25f);

    private final EntityFactory<T> factory;
    private final float width, height;
    public final MobCategory category;
    public final int clientTrackingRange, updateInterval;
    public final String name;

    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, int range, int interval, String name) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.clientTrackingRange = range;
        this.updateInterval = interval;
        this.name = name;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, EntityFactory<T> factory, float w, float h) {
        // Every built-in type gets tracking range 8 and interval 1 here, which differ from
        // Minecraft's values for these types.
        EntityType<T> type = new EntityType<>(factory, MobCategory.MISC, w, h, 8, 1, name);
        BuiltInRegistries.ENTITY_TYPE.register(new ResourceLocation("minecraft", name), type);
        return type;
    }

    // Null for types the host makes itself (players).
    public T create(Level level) { return factory == null ? null : factory.create(this, level); }
    public float getWidth() { return width; }
    public float getHeight() { return height; }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6f, height = 1.8f;
        private int range = 5, interval = 3;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
        public Builder<T> m_20702_(int range) { this.range = range; return this; }
        public Builder<T> m_20717_(int interval) { this.interval = interval; return this; }
        public EntityType<T> m_20712_(String name) { return new EntityType<>(factory, category, width, height, range, interval, name); }
    }
}
