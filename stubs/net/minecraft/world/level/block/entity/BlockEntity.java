// Stand-in for Minecraft's BlockEntity (plain, written from the mod's callers).
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

// Every block entity here is a container: chest, trapped chest or barrel, 27 slots.
public class BlockEntity {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(27, ItemStack.f_41583_));

    /**
     * Minecraft's BlockEntity keeps pos and state; this stub drops both.
     */
    public BlockEntity(BlockPos pos, BlockState state) {}

    public CompoundTag m_187480_() {
        ListTag list = new ListTag();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).m_41619_()) continue;
            CompoundTag slot = items.get(i).m_41739_(new CompoundTag());
            slot.putByte("Slot", (byte) i);
            list.add(slot);
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Items", list);
        return tag;
    }

    public void m_142466_(CompoundTag tag) {
        Collections.fill(items, ItemStack.f_41583_);
        ListTag list = tag.m_128437_("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag slot = list.m_128728_(i);
            int at = slot.getByte("Slot") & 255;
            while (items.size() <= at) items.add(ItemStack.f_41583_);
            items.set(at, ItemStack.m_41712_(slot));
        }
    }
}
