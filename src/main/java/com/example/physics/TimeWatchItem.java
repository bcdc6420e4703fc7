/*
 * Toggles a global time-stop flag when used, on the server only, broadcasting the new value to all
 * clients and playing one of two sounds pitched by the new state. Both sides then set a 20-tick
 * cooldown and return a result wrapping the held stack.
 */
package com.example.physics;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class TimeWatchItem extends Item {
    public TimeWatchItem(Properties properties) {
        // Rarity.EPIC is forced onto whatever properties the caller passes.
        super(properties.m_41497_(Rarity.EPIC));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        
        if (!level.f_46443_) {
            // The flag is read through the class, so one player's use flips it for everyone, and
            // the packet carries the value after the flip.
            PhysicsEventHandler.TIME_STOPPED = !PhysicsEventHandler.TIME_STOPPED;
            NetworkHandler.sendToAll(new NetworkHandler.TimeSyncPacket(PhysicsEventHandler.TIME_STOPPED));
            
            if (PhysicsEventHandler.TIME_STOPPED) {
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_11699_, SoundSource.PLAYERS, 1.0f, 0.5f);
            } else {
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_11700_, SoundSource.PLAYERS, 1.0f, 1.5f);
            }
        }

        // This sits outside the side check, so client and server both set the cooldown.
        player.m_36335_().m_41524_(this, 20);
        return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
    }
}
