/*
 * Declares five items and one creative tab in two DeferredRegisters under the same namespace, and
 * register attaches both to a bus. The tab's lambdas fetch each item through its RegistryObject,
 * so they work only once the item entries exist. Each item is built with m_41487_(1).
 */
package com.example.physics;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers custom items for the mod.
 */
public final class ItemRegistration {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "physics_projectiles");

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "physics_projectiles");

    /**
     * The Magic Orb — an epic-rarity item.
     */
    public static final RegistryObject<Item> MAGIC_ORB = ITEMS.register("magic_orb", () ->
            new MagicOrbItem(new Item.Properties().m_41487_(1)));

    /**
     * Registered under the id magic_wand, not gravity_wand, so models, lang keys and recipes keyed
     * by id must use magic_wand.
     */
    public static final RegistryObject<Item> GRAVITY_WAND = ITEMS.register("magic_wand", () ->
            new GravityWandItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> BLACK_HOLE = ITEMS.register("black_hole", () ->
            new BlackHoleItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> TIME_WATCH = ITEMS.register("time_watch", () ->
            new TimeWatchItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> KINETIC_SHIELD = ITEMS.register("kinetic_shield", () ->
            new KineticShieldItem(new Item.Properties().m_41487_(1)));

    /**
     * The icon is a default stack of MAGIC_ORB, supplied lazily so the item is looked up only when
     * the tab needs it.
     */
    public static final RegistryObject<CreativeModeTab> PHYSICS_TAB =
            CREATIVE_MODE_TABS.register("physics_tab", () ->
                    CreativeModeTab.builder()
                            .m_257941_(Component.m_237115_("itemGroup.physics_projectiles"))
                            .m_257737_(() -> MAGIC_ORB.get().m_7968_())
                            .m_257501_((parameters, output) -> {
                                // Items appear in the tab in the order of these calls.
                                output.m_246326_(MAGIC_ORB.get());
                                output.m_246326_(GRAVITY_WAND.get());
                                output.m_246326_(BLACK_HOLE.get());
                                output.m_246326_(TIME_WATCH.get());
                                output.m_246326_(KINETIC_SHIELD.get());
                            })
                            .m_257652_());

    private ItemRegistration() {}

    /**
     * Both registers go on the same bus. Skipping either one leaves its RegistryObject fields
     * unresolved.
     */
    public static void register(IEventBus bus) {
        ITEMS.register(bus);
        CREATIVE_MODE_TABS.register(bus);
    }
}
