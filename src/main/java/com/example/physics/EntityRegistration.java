/*
 * Declares two entity types in a Forge DeferredRegister and wires up their client renderers plus
 * two item model properties. register must be given the mod event bus for the deferred entries to
 * be created, and until then the RegistryObject fields cannot be resolved with get().
 * registerClientRenderers reads those fields and ItemRegistration's items, so it depends on both
 * registers having run.
 */
package com.example.physics;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers custom entity types for the mod.
 */
public final class EntityRegistration {

    /**
     * Namespace for the entity register and the item-property ResourceLocations. ItemRegistration
     * repeats the same string as a literal, so changing one means changing both.
     */
    public static final String MODID = "physics_projectiles";

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);

    /**
     * The physics projectile entity.
     */
    @SuppressWarnings("unchecked")
    public static final RegistryObject<EntityType<PhysicsProjectileEntity>> PHYSICS_PROJECTILE =
            ENTITY_TYPES.register("physics_projectile", () ->
                    EntityType.Builder.<PhysicsProjectileEntity>m_20704_(
                                    PhysicsProjectileEntity::new,
                                    MobCategory.MISC)
                            .m_20699_(0.5f, 0.5f)   // hitbox size (half-block cube feel)
                            .m_20702_(8)             // client tracking range in chunks
                            .m_20717_(1)             // update interval in ticks
                            .m_20712_("physics_projectile"));

    /**
     * Built with the same size, tracking and interval settings as PHYSICS_PROJECTILE.
     * BlackHoleEntity::new resolves to its (EntityType, Level) constructor.
     */
    @SuppressWarnings("unchecked")
    public static final RegistryObject<EntityType<BlackHoleEntity>> BLACK_HOLE_ENTITY =
            ENTITY_TYPES.register("black_hole_entity", () ->
                    EntityType.Builder.<BlackHoleEntity>m_20704_(
                                    BlackHoleEntity::new,
                                    MobCategory.MISC)
                            .m_20699_(0.5f, 0.5f)
                            .m_20702_(8)
                            .m_20717_(1)
                            .m_20712_("black_hole_entity"));

    /**
     * Holds only static registrations, so it is never instantiated.
     */
    private EntityRegistration() {}

    public static void register(IEventBus modBus) {
        ENTITY_TYPES.register(modBus);
    }

    /**
     * Registers custom entity renderers and item properties during client setup.
     */
    public static void registerClientRenderers(FMLClientSetupEvent event) {
        // The work is queued rather than run directly, so the renderer and property tables are
        // changed on the main thread.
        event.enqueueWork(() -> {
            net.minecraft.client.renderer.entity.EntityRenderers.m_174036_(
                    PHYSICS_PROJECTILE.get(),
                    PhysicsProjectileRenderer::new);
            // The black hole reuses the vanilla thrown-item renderer, which draws the entity's
            // item instead of a dedicated model.
            net.minecraft.client.renderer.entity.EntityRenderers.m_174036_(
                    BLACK_HOLE_ENTITY.get(),
                    net.minecraft.client.renderer.entity.ThrownItemRenderer::new);

            // Register item properties for models
            net.minecraft.client.renderer.item.ItemProperties.register(
                    ItemRegistration.TIME_WATCH.get(),
                    new net.minecraft.resources.ResourceLocation(MODID, "active"),
                    (stack, level, entity, seed) -> PhysicsEventHandler.TIME_STOPPED ? 1.0f : 0.0f
            );

            // The shield's active value is 1 only while the holder is using an item and that item
            // is this exact stack instance, compared with ==. The time watch property above reads
            // the static PhysicsEventHandler.TIME_STOPPED flag, so it is the same for every stack.
            net.minecraft.client.renderer.item.ItemProperties.register(
                    ItemRegistration.KINETIC_SHIELD.get(),
                    new net.minecraft.resources.ResourceLocation(MODID, "active"),
                    (stack, level, entity, seed) -> entity != null && entity.m_6117_() && entity.m_21211_() == stack ? 1.0f : 0.0f
            );
        });
    }
}
