// Stand-in for Minecraft's ItemEntity (plain, written from the mod's callers).
package net.minecraft.world.entity.item;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Items never despawn or merge here, unlike Minecraft, which discards an item entity after 6000
 * ticks.
 */
public class ItemEntity extends Entity {
    // Synced so the client copy shows the same stack.
    private static final EntityDataAccessor<ItemStack> DATA_ITEM = SynchedEntityData.m_135353_(ItemEntity.class, EntityDataSerializers.ITEM_STACK);
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        f_19804_.m_135381_(DATA_ITEM, stack);
    }

    @Override
    protected void m_8097_() { f_19804_.m_135372_(DATA_ITEM, ItemStack.f_41583_); }

    public ItemStack getItem() { return f_19804_.m_135370_(DATA_ITEM); }
    public void m_32060_() { pickupDelay = 10; }
    public int getPickUpDelay() { return pickupDelay; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (pickupDelay > 0) pickupDelay--;
        if (!m_20068_()) m_20256_(m_20184_().m_82520_(0, -0.04, 0));
        m_6478_(MoverType.SELF, m_20184_());
        Vec3 v = m_20184_();
        // Ground friction is fixed at 0.6; Minecraft uses the friction of the block below.
        double f = m_20096_() ? 0.6 * 0.98 : 0.98;
        m_20334_(v.f_82479_ * f, v.f_82480_ * 0.98, v.f_82481_ * f);
    }
}
