// Stand-in for Forge's PlayerInteractEvent (plain, written from the mod's callers).
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class PlayerInteractEvent extends PlayerEvent {
    private final InteractionHand hand;
    private final BlockPos pos;

    /**
     * Forge's interact events also carry a nullable clicked face; none is kept here.
     */
    protected PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos) {
        super(player);
        this.hand = hand;
        this.pos = pos != null ? pos : player.m_20183_();
    }

    public InteractionHand getHand() { return hand; }
    public BlockPos getPos() { return pos; }

    public static class RightClickEmpty extends PlayerInteractEvent {
        public RightClickEmpty(Player player, InteractionHand hand) { super(player, hand, null); }
    }

    public static class RightClickItem extends PlayerInteractEvent {
        public RightClickItem(Player player, InteractionHand hand) { super(player, hand, null); }
    }

    public static class RightClickBlock extends PlayerInteractEvent {
        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos) { super(player, hand, pos); }
    }

    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        /**
         * Forge's EntityInteract reports the target's block position; the null here makes it the
         * player's.
         */
        public EntityInteract(Player player, InteractionHand hand, Entity target) { super(player, hand, null); this.target = target; }

        public Entity getTarget() { return target; }
    }

    public static class LeftClickEmpty extends PlayerInteractEvent {
        public LeftClickEmpty(Player player) { super(player, InteractionHand.MAIN_HAND, null); }
    }

    public static class LeftClickBlock extends PlayerInteractEvent {
        public LeftClickBlock(Player player, BlockPos pos) { super(player, InteractionHand.MAIN_HAND, pos); }
    }
}
