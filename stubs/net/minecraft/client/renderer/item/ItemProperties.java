// Stand-in for Minecraft's ItemProperties (plain, written from the mod's callers).
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemProperties {
    private static final Map<List<Object>, ClampedItemPropertyFunction> PROPERTIES = new HashMap<>();

    public static void register(Item item, ResourceLocation id, ClampedItemPropertyFunction function) { PROPERTIES.put(List.of(item, id), function); }
    /**
     * No generic properties here, which Minecraft's lookup checks before per-item ones.
     */
    public static ClampedItemPropertyFunction get(Item item, ResourceLocation id) { return PROPERTIES.get(List.of(item, id)); }
}
