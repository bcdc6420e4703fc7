// Stand-in for Minecraft's BlockState (plain, written from the mod's callers).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;

// One state per block: it holds what the game reads off a state.
public final class BlockState {
    private final Block block;
    private final SoundType sound;
    private final float destroySpeed;
    private final boolean replaceable;

    public BlockState(Block block, SoundType sound, float destroySpeed, boolean replaceable) {
        this.block = block;
        this.sound = sound;
        this.destroySpeed = destroySpeed;
        this.replaceable = replaceable;
    }

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block b) { return block == b; }
    public boolean m_204336_(TagKey<Block> tag) { return tag.values().contains(block); }
    /**
     * Minecraft also counts cave and void air; here only one block.
     */
    public boolean m_60795_() { return block == Blocks.f_50016_; }
    public boolean m_247087_() { return replaceable; }
    /**
     * Minecraft asks the block for this, not replaceability.
     */
    public RenderShape m_60799_() { return replaceable ? RenderShape.INVISIBLE : RenderShape.MODEL; }
    public float m_60800_(BlockGetter level, BlockPos pos) { return destroySpeed; }
    public SoundType m_60827_() { return sound; }
}
