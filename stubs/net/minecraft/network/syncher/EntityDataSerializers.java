// Stand-in for Minecraft's EntityDataSerializers (plain, written from the mod's callers).
package net.minecraft.network.syncher;

import net.minecraft.world.item.ItemStack;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> f_135028_ = v -> v;
    public static final EntityDataSerializer<Boolean> f_135035_ = v -> v;
    public static final EntityDataSerializer<ItemStack> ITEM_STACK = ItemStack::m_41777_;
}
