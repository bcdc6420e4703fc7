// Stand-in for Minecraft's SoundType (plain, written from the mod's callers).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/**
 * Only break and place sounds are kept; Minecraft's sound types also hold volume, pitch and step,
 * hit and fall sounds.
 */
public record SoundType(SoundEvent m_56775_, SoundEvent m_56777_) {
    // The constants the mod names only by SRG keep that name as their id.
    public static final SoundType f_56736_ = of("wood"), f_56739_ = of("gravel"), f_56740_ = of("grass"),
            f_56742_ = of("stone"), f_56743_ = of("metal"), f_56744_ = of("glass"), f_56745_ = of("wool"),
            f_56746_ = of("sand"), f_56747_ = of("snow"), f_56749_ = of("anvil"), f_154654_ = of("amethyst"),
            f_154681_ = of("powder_snow"), f_243772_ = of("bamboo_wood"), f_244244_ = of("nether_wood"),
            f_271497_ = of("cherry_wood"), f_154663_ = of("f_154663_"), f_154668_ = of("f_154668_"),
            f_154669_ = of("f_154669_"), f_154677_ = of("f_154677_"), f_56720_ = of("f_56720_"),
            f_56721_ = of("f_56721_"), f_56728_ = of("f_56728_"), f_56741_ = of("f_56741_"),
            f_56750_ = of("f_56750_"), f_56762_ = of("f_56762_"),
            SLIME_BLOCK = of("slime_block"), HONEY_BLOCK = of("honey_block");

    private static SoundType of(String name) {
        return new SoundType(new SoundEvent(new ResourceLocation("block." + name + ".break")),
                new SoundEvent(new ResourceLocation("block." + name + ".place")));
    }
}
