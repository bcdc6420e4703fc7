/*
 * An epic-rarity item that starts a held use when used, with a bow animation and a use duration of
 * 72000.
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
 * Gravity Wand — hold the use key to charge up.
 */
public class GravityWandItem extends Item {

    public GravityWandItem(Properties properties) {
        super(properties.m_41497_(Rarity.EPIC));
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        return 72000;
    }

    @Override
    public net.minecraft.world.item.UseAnim m_6164_(ItemStack pStack) {
        return net.minecraft.world.item.UseAnim.BOW;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        // Starting the use here is what lets m_8105_ and m_6164_ take effect. The held stack is
        // returned unchanged as the result.
        pPlayer.m_6672_(pHand);
        return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pHand));
    }
}
