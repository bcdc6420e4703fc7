package com.example.physics;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * All state is static, so each client tracks a single held object.
 */
@Mod.EventBusSubscriber(modid = "physics_projectiles", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientPhysicsHandler {

    private static boolean holdingObject = false;
    private static int chargeTicks = 0;
    private static boolean wasUsing = false;
    private static boolean requiresFreshClick = false;

    /**
     * Picking up arms requiresFreshClick. Dropping clears both the charge and that flag.
     */
    public static void setHoldingObject(boolean holding) {
        holdingObject = holding;
        if (holding) {
            // Require a fresh 'Use' action to start charging.
            // This prevents carrying over a click from block placement or menus.
            requiresFreshClick = true;
        } else {
            chargeTicks = 0;
            requiresFreshClick = false;
        }
    }

    public static boolean isHoldingObject() {
        return holdingObject;
    }

    public static int getChargeTicks() {
        return chargeTicks;
    }

    public static float getChargeRatio() {
        // Charge fills over 20 ticks. Example: holding for 10 ticks gives 0.5, and 20 or more
        // gives 1.0.
        return Math.min(1.0f, chargeTicks / 20.0f);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The END check makes this act once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        if (holdingObject) {
            boolean isUsing = mc.f_91066_.f_92095_.m_90857_(); // Use Item key (usually Right Click by default)
            
            // While armed, the key must be seen released once before charging can start. Until
            // then, charge and edge state stay reset.
            if (requiresFreshClick) {
                if (!isUsing) {
                    // Key was released or never pressed after picking up.
                    // Now we are ready to start a new interaction.
                    requiresFreshClick = false;
                }
                wasUsing = false;
                chargeTicks = 0;
                return;
            }

            if (isUsing) {
                if (chargeTicks < 20) chargeTicks++;
            } else if (wasUsing) {
                // Was just released, fire!
                // Fires on the release edge: key down last tick, up now. The held state is cleared
                // locally without waiting for the server.
                NetworkHandler.sendToServer(new NetworkHandler.ThrowPacket(getChargeRatio()));
                holdingObject = false;
                chargeTicks = 0;
            }
            wasUsing = isUsing;
        } else {
            chargeTicks = 0;
            wasUsing = false;
        }
    }

    @SubscribeEvent
    public static void onLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty event) {
        if (holdingObject) {
            NetworkHandler.sendToServer(new NetworkHandler.DropPacket());
            holdingObject = false;
            chargeTicks = 0;
        }
    }

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (event.getEntity().m_9236_().f_46443_ && holdingObject) {
            NetworkHandler.sendToServer(new NetworkHandler.DropPacket());
            holdingObject = false;
            chargeTicks = 0;
            // Cancelling keeps the drop click from also acting on the block.
            event.setCanceled(true);
        }
    }
}
