// Stand-in for Minecraft's Items (plain, written from the mod's callers).
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item f_41852_ = of("air");
    public static final Item f_41905_ = Blocks.STONE.m_5456_();
    public static final Item f_41959_ = Blocks.f_50090_.m_5456_();
    /**
     * A plain item without food, unlike Minecraft's edible melon slice.
     */
    public static final Item f_42575_ = of("melon_slice");
    public static final Item f_42577_ = of("pumpkin_seeds");

    private static Item of(String name) { return BuiltInRegistries.ITEM.register(new ResourceLocation(name), new Item(new Item.Properties())); }
}
