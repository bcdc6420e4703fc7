package com.example.physics;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Kinetic Shield — held in use, PhysicsEventHandler.onPlayerTick deflects what flies at the player.
 */
public class KineticShieldItem extends Item {

    public KineticShieldItem(Properties properties) {
        super(properties.m_41497_(Rarity.EPIC));
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        // As long as the wand's hold: the shield stays up until the key is released.
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.BLOCK;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        pPlayer.m_6672_(pHand);
        return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pHand));
    }
}
