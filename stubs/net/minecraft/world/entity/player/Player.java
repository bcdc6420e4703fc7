// Stand-in for Minecraft's Player (plain, written from the mod's callers).
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private final ItemCooldowns cooldowns = new ItemCooldowns(this);
    private boolean crouching;

    protected Player(EntityType<? extends Player> type, Level level) { super(type, level); }

    public ItemCooldowns m_36335_() { return cooldowns; }
    public void setCrouching(boolean crouching) { this.crouching = crouching; }
    @Override
    public boolean m_6047_() { return crouching; }
    /**
     * Stays 1.62 while crouching, unlike Minecraft, where the crouching pose lowers eye height to
     * 1.27.
     */
    @Override
    public float getEyeHeight() { return 1.62f; }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
