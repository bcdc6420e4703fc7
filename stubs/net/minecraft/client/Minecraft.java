// Stand-in for Minecraft's Minecraft (plain, written from the mod's callers).
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public final Options f_91066_ = new Options();
    public ClientLevel level;
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final ItemRenderer itemRenderer = new ItemRenderer();

    public static Minecraft m_91087_() { return INSTANCE; }
    public BlockRenderDispatcher m_91289_() { return blockRenderer; }
    public ItemRenderer getItemRenderer() { return itemRenderer; }

    /**
     * Only the two tick events and the level tick run; Minecraft's tick also handles keybinds and
     * screens.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (level != null) level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
