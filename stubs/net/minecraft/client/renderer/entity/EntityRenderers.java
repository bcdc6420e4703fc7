// Stand-in for Minecraft's EntityRenderers (plain, written from the mod's callers).
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    public static <T extends Entity> void m_174036_(EntityType<T> type, EntityRendererProvider<T> provider) { PROVIDERS.put(type, provider); }

    /**
     * A lookup Minecraft lacks; it only builds all renderers at once.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRendererProvider<T> get(EntityType<T> type) { return (EntityRendererProvider<T>) PROVIDERS.get(type); }
}
