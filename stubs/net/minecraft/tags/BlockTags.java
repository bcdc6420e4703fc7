// Stand-in for Minecraft's BlockTags (plain, written from the mod's callers).
package net.minecraft.tags;

import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockTags {
    public static final TagKey<Block> f_13033_ = new TagKey<>(new ResourceLocation("anvil"), Set.of(Blocks.f_50322_));
}
