// Stand-in for Minecraft's NbtUtils (plain, written from the mod's callers).
package net.minecraft.nbt;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class NbtUtils {
    /**
     * Writes only the block name; Minecraft also writes the state's properties, which reading here
     * ignores as well.
     */
    public static CompoundTag m_129202_(BlockState state) {
        CompoundTag tag = new CompoundTag();
        tag.putString("Name", BuiltInRegistries.f_256975_.getKey(state.m_60734_()).toString());
        return tag;
    }

    public static BlockState m_247651_(HolderGetter<Block> blocks, CompoundTag tag) {
        return blocks.get(new ResourceLocation(tag.getString("Name"))).orElse(Blocks.f_50016_).m_49966_();
    }
}
