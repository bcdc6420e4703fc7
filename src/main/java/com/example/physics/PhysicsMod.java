/*
 * Mod entry point, whose constructor registers entity and item registries on the mod event bus,
 * initializes PhysicsEventHandler, calls NetworkHandler.register and registers the COMMON config
 * spec.
 */
package com.example.physics;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("physics_projectiles")
public class PhysicsMod {

    public PhysicsMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        EntityRegistration.register(modEventBus);
        ItemRegistration.register(modEventBus);
        PhysicsEventHandler.bootstrap();
        NetworkHandler.register();
        
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, PhysicsConfig.SPEC);

        // On the client only, a listener is added that registers the entity renderers.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> modEventBus.addListener(EntityRegistration::registerClientRenderers));
    }
}
