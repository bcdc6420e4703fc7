// Stand-in for Minecraft's LivingEntity (plain, written from the mod's callers).
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private ItemStack mainHand = ItemStack.f_41583_, offHand = ItemStack.f_41583_, useItem = ItemStack.f_41583_;
    private int useTicks;
    private float health = 20, lastHurt;
    private int hurtCooldown;
    private DamageSource lastDamageSource;
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

    @Override
    protected void m_8097_() {}

    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : offHand; }
    public ItemStack m_21205_() { return mainHand; }
    public ItemStack m_21206_() { return offHand; }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack;
        else offHand = stack;
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        useItem = stack;
        useTicks = stack.m_41720_().m_8105_(stack);
    }

    public void m_5810_() { useItem = ItemStack.f_41583_; useTicks = 0; }
    public boolean m_6117_() { return !useItem.m_41619_(); }
    public ItemStack m_21211_() { return useItem; }
    public int getUseItemRemainingTicks() { return useTicks; }

    /**
     * Replaces any existing instance of the effect; Minecraft merges them, keeping the higher
     * amplifier or longer duration.
     */
    public boolean m_7292_(MobEffectInstance effect) { effects.put(effect.getEffect(), effect); return true; }
    public boolean hasEffect(MobEffect effect) { return effects.containsKey(effect); }

    public float getHealth() { return health; }
    public DamageSource getLastDamageSource() { return lastDamageSource; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) return false;
        // For 10 ticks after a hit only a stronger one lands, and only by the difference.
        if (hurtCooldown > 0 && amount <= lastHurt) return false;
        // No armor, resistance or absorption lowers the damage in this stub, unlike Minecraft.
        health = Math.max(0, health - (hurtCooldown > 0 ? amount - lastHurt : amount));
        lastHurt = amount;
        hurtCooldown = 10;
        lastDamageSource = source;
        return true;
    }

    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0; }
    @Override
    public boolean m_6087_() { return !isRemoved(); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (hurtCooldown > 0) hurtCooldown--;
        if (m_6117_() && --useTicks <= 0) m_5810_();
        m_6478_(MoverType.SELF, m_20184_());
        Vec3 v = m_20184_();
        // Applies the air drag of 0.91 even on the ground; Minecraft also multiplies by the
        // block's friction, 0.6 for most blocks, when grounded.
        m_20334_(v.f_82479_ * 0.91, (v.f_82480_ - (m_20068_() ? 0 : 0.08)) * 0.98, v.f_82481_ * 0.91);
    }
}
