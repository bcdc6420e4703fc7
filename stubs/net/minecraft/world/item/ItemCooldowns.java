// Stand-in for Minecraft's ItemCooldowns (plain, written from the mod's callers).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.player.Player;

public class ItemCooldowns {
    private final Player player;
    private final Map<Item, Integer> until = new HashMap<>();

    public ItemCooldowns(Player player) { this.player = player; }

    /**
     * Expiry counts the player's ticks; Minecraft's ItemCooldowns keeps its own tick counter.
     */
    public void m_41524_(Item item, int ticks) { until.put(item, player.f_19797_ + ticks); }
    public boolean isOnCooldown(Item item) { return until.getOrDefault(item, 0) > player.f_19797_; }
}
