// Stand-in for Minecraft's Block (plain, written from the mod's callers).
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public class Block implements ItemLike {
    private static final List<Block> BY_ID = new ArrayList<>();
    // Blocks first, so AIR gets id 0 whoever builds a block first.
    static { Object air = Blocks.f_50016_; }

    private final BlockState state;
    private final BlockItem item;
    private final boolean collision;

    public Block(String path, SoundType sound, float destroySpeed) {
        boolean ghost = path.equals("air") || path.equals("fire");
        state = new BlockState(this, sound, destroySpeed, ghost);
        collision = !ghost && !path.equals("cobweb");
        BY_ID.add(this);
        ResourceLocation name = new ResourceLocation(path);
        BuiltInRegistries.f_256975_.register(name, this);
        item = ghost ? null : (BlockItem) BuiltInRegistries.ITEM.register(name, new BlockItem(this, new Item.Properties()));
    }

    public BlockState m_49966_() { return state; }
    @Override public Item m_5456_() { return item == null ? Items.f_41852_ : item; }
    public boolean hasCollision() { return collision; }
    public boolean hasBlockEntity() { return this == Blocks.f_50087_ || this == Blocks.f_50325_ || this == Blocks.f_50618_; }

    /**
     * Ids here number blocks in construction order with one state each; Minecraft's ids index
     * every block state of every block.
     */
    public static int m_49956_(BlockState state) { return BY_ID.indexOf(state.m_60734_()); }
    public static BlockState m_49803_(int id) { return (id >= 0 && id < BY_ID.size() ? BY_ID.get(id) : Blocks.f_50016_).m_49966_(); }
}
