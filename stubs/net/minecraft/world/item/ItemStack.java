// Stand-in for Minecraft's ItemStack (plain, written from the mod's callers).
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

/**
 * Stacks here hold no NBT tag and a final count; Minecraft stacks carry a tag and change count
 * through grow, shrink and setCount.
 */
public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private final int count;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public int getCount() { return m_41619_() ? 0 : count; }
    public ItemStack m_41777_() { return m_255036_(count); }
    public ItemStack m_255036_(int n) { return m_41619_() ? f_41583_ : new ItemStack(item, n); }

    public CompoundTag m_41739_(CompoundTag tag) {
        tag.putString("id", String.valueOf(BuiltInRegistries.ITEM.getKey(m_41720_())));
        tag.putByte("Count", (byte) count);
        return tag;
    }

    public static ItemStack m_41712_(CompoundTag tag) {
        Item item = BuiltInRegistries.ITEM.get(new ResourceLocation(tag.getString("id")));
        return item == null ? f_41583_ : new ItemStack(item, tag.getByte("Count"));
    }
}
