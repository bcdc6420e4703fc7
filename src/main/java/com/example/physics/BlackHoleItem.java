/*
 * Item whose use spawns a BlackHoleEntity, on the server side only, built from the level and the
 * player. The entity gets the used stack, the player's m_146909_ and m_146908_ rotations with 0.0,
 * 1.5 and 1.0, and is then added to the level. Both sides return the same stack through m_19092_
 * with the level's m_5776_ flag.
 */
package com.example.physics;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

/**
 * Throws a BlackHoleEntity along the player's look.
 */
public class BlackHoleItem extends Item {

    public BlackHoleItem(Properties properties) {
        super(properties.m_41497_(Rarity.EPIC));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // Only the server spawns the entity; clients see it through its spawn packet.
        if (!level.f_46443_) {
            BlackHoleEntity blackHole = new BlackHoleEntity(level, player);
            blackHole.m_37446_(itemstack);
            blackHole.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0f, 1.5f, 1.0f);
            level.m_7967_(blackHole);
        }
        return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
    }
}
