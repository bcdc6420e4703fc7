/*
 * An immutable set of per-material physics numbers, thirteen shared presets, and a lookup that
 * picks one preset for a BlockState. of() tests in a fixed order: a few individual blocks first,
 * then groups of SoundType, then any FallingBlock, then DEFAULT, and the first match wins. For
 * example, a FallingBlock whose sound is in the GLASS group gets GLASS, not SAND.
 */
package com.example.physics;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * No field is validated; SLIME, for one, uses a value outside the range noted beside its field.
 */
public record BlockPhysicsProperties(
        double gravity,         // block/tick² downward acceleration
        double bounceFactor,    // 0 = no bounce, 1 = perfect bounce
        double groundFriction,  // 0–1 horizontal speed retained per bounce
        float baseDamage,    // impact damage vs entities
        boolean explosive,      // TNT
        boolean fragile         // glass, snow
) {
    // --- Material presets ---
    public static final BlockPhysicsProperties DEFAULT =
            new BlockPhysicsProperties(0.06, 0.55, 0.78, 1.0f, false, false);

    public static final BlockPhysicsProperties STONE =
            new BlockPhysicsProperties(0.07, 0.40, 0.72, 2.5f, false, false);

    public static final BlockPhysicsProperties WOOD =
            new BlockPhysicsProperties(0.055, 0.50, 0.76, 1.5f, false, false);

    public static final BlockPhysicsProperties WOOL =
            new BlockPhysicsProperties(0.035, 0.65, 0.65, 0.3f, false, false);

    public static final BlockPhysicsProperties SAND =
            new BlockPhysicsProperties(0.08, 0.15, 0.60, 2.0f, false, false);

    public static final BlockPhysicsProperties METAL =
            new BlockPhysicsProperties(0.08, 0.35, 0.80, 3.0f, false, false);

    public static final BlockPhysicsProperties GLASS =
            new BlockPhysicsProperties(0.06, 0.20, 0.75, 1.0f, false, true);

    /**
     * SLIME's bounceFactor of 1.40 is the only one above the 0–1 scale given on the field. Its
     * friction of 0.92 is second only to ICE.
     */
    public static final BlockPhysicsProperties SLIME =
            new BlockPhysicsProperties(0.05, 1.40, 0.92, 0.5f, false, false);

    public static final BlockPhysicsProperties HONEY =
            new BlockPhysicsProperties(0.06, 0.25, 0.45, 0.5f, false, false);

    public static final BlockPhysicsProperties DIRT =
            new BlockPhysicsProperties(0.07, 0.10, 0.50, 1.0f, false, false);

    /**
     * SNOW has zero bounce and, with GLASS, is one of only two fragile presets.
     */
    public static final BlockPhysicsProperties SNOW =
            new BlockPhysicsProperties(0.04, 0.00, 0.40, 0.2f, false, true);

    /**
     * ICE keeps 0.97 of its horizontal speed, the highest groundFriction of any preset.
     */
    public static final BlockPhysicsProperties ICE =
            new BlockPhysicsProperties(0.06, 0.30, 0.97, 1.5f, false, false);

    /**
     * The only preset with explosive set, and it deals no baseDamage.
     */
    public static final BlockPhysicsProperties TNT_MAT =
            new BlockPhysicsProperties(0.06, 0.40, 0.78, 0f, true, false);

    /**
     * Derive a BlockPhysicsProperties from any vanilla BlockState.
     */
    public static BlockPhysicsProperties of(BlockState state) {
        // Null input returns DEFAULT instead of throwing.
        if (state == null) return DEFAULT;

        Block block = state.m_60734_();

        // Specific block overrides
        if (block == Blocks.f_50077_) return TNT_MAT;
        if (block == Blocks.f_50374_) return SLIME;
        if (block == Blocks.f_50719_) return HONEY;
        // These four blocks are matched by identity before any sound check, so they get ICE
        // whatever their SoundType is.
        if (block == Blocks.f_50126_ || block == Blocks.f_50354_
         || block == Blocks.f_50568_ || block == Blocks.f_50449_) return ICE;

        // Broad categories by sound type
        SoundType sound = state.m_60827_();
        // Sound groups are compared by reference against shared SoundType constants. A block with
        // its own SoundType instance matches none of them and falls through.
        if (sound == SoundType.f_56744_ || sound == SoundType.f_154654_) return GLASS;
        if (sound == SoundType.f_56745_ || sound == SoundType.f_154669_
         || sound == SoundType.f_154668_)                                 return WOOL;
        if (sound == SoundType.f_56746_ || sound == SoundType.f_56739_)  return SAND;
        if (sound == SoundType.f_56743_ || sound == SoundType.f_56749_
         || sound == SoundType.f_56728_  || sound == SoundType.f_56762_
         || sound == SoundType.f_154663_)                                  return METAL;
        if (sound == SoundType.f_56736_ || sound == SoundType.f_243772_
         || sound == SoundType.f_271497_ || sound == SoundType.f_244244_) return WOOD;
        if (sound == SoundType.f_56747_ || sound == SoundType.f_154681_)  return SNOW;
        if (sound == SoundType.f_56740_ || sound == SoundType.f_56741_
         || sound == SoundType.f_56750_)                                   return DIRT;
        if (sound == SoundType.f_56742_ || sound == SoundType.f_154677_
         || sound == SoundType.f_56720_ || sound == SoundType.f_56721_)   return STONE;

        // Other falling blocks
        if (block instanceof FallingBlock) return SAND;

        // Reached by any block whose sound and type match none of the rules above.
        return DEFAULT;
    }
}
