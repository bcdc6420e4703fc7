// Stand-in for Minecraft's EntityRendererProvider (plain, written from the mod's callers).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private final ItemRenderer itemRenderer = Minecraft.m_91087_().getItemRenderer();

        public ItemRenderer m_174025_() { return itemRenderer; }
    }
}
