// Stand-in for Minecraft's Blocks (plain, written from the mod's callers).
package net.minecraft.world.level.block;

/**
 * Only name, sound and destroy speed are set; Minecraft's blocks also set friction (0.98 for ice,
 * 0.989 for blue ice), blast resistance and more.
 */
public class Blocks {
    public static final Block f_50016_ = new Block("air", SoundType.f_56742_, 0),
            STONE = new Block("stone", SoundType.f_56742_, 1.5f),
            f_50033_ = new Block("cobweb", SoundType.f_56742_, 4.0f),
            f_50077_ = new Block("tnt", SoundType.f_56740_, 0),
            f_50083_ = new Block("fire", SoundType.f_56745_, 0),
            f_50087_ = new Block("chest", SoundType.f_56736_, 2.5f),
            f_50090_ = new Block("diamond_block", SoundType.f_56743_, 5.0f),
            f_50126_ = new Block("ice", SoundType.f_56744_, 0.5f),
            f_50133_ = new Block("pumpkin", SoundType.f_56736_, 1.0f),
            f_50143_ = new Block("carved_pumpkin", SoundType.f_56736_, 1.0f),
            f_50186_ = new Block("melon", SoundType.f_56736_, 1.0f),
            f_50322_ = new FallingBlock("anvil", SoundType.f_56749_, 5.0f),
            f_50325_ = new Block("trapped_chest", SoundType.f_56736_, 2.5f),
            f_50353_ = new Block("coal_block", SoundType.f_56742_, 5.0f),
            f_50354_ = new Block("packed_ice", SoundType.f_56744_, 0.5f),
            f_50374_ = new Block("slime_block", SoundType.SLIME_BLOCK, 0),
            f_50449_ = new Block("frosted_ice", SoundType.f_56744_, 0.5f),
            f_50450_ = new Block("magma_block", SoundType.f_56742_, 0.5f),
            f_50568_ = new Block("blue_ice", SoundType.f_56744_, 2.8f),
            f_50618_ = new Block("barrel", SoundType.f_56736_, 2.5f),
            f_50719_ = new Block("honey_block", SoundType.HONEY_BLOCK, 0);
}
