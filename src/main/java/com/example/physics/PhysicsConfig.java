/*
 * Builds one ForgeConfigSpec in the static initializer: a launch power value and four on/off
 * switches, all under a physics section. Each public value field is assigned before SPEC is built
 * from the same builder. The mod reads these fields, and the tests set them directly.
 */
package com.example.physics;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Common settings. The switches default to on, matching the fallbacks the readers use when a
 * value cannot be read.
 */
public final class PhysicsConfig {

    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.DoubleValue LAUNCH_POWER;
    public static final ForgeConfigSpec.BooleanValue ENABLE_SOUNDS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_PARTICLES;
    public static final ForgeConfigSpec.BooleanValue ENABLE_TRAIL;
    public static final ForgeConfigSpec.BooleanValue ENABLE_SPECIAL_BLOCKS;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        builder.push("physics");
        LAUNCH_POWER = builder.comment("Throw speed at full charge, in blocks per tick")
                .defineInRange("launchPower", 1.8, 0.1, 10.0);
        ENABLE_SOUNDS = builder.comment("Play impact sounds").define("enableSounds", true);
        ENABLE_PARTICLES = builder.comment("Spawn impact particles").define("enableParticles", true);
        ENABLE_TRAIL = builder.comment("Spawn trail particles behind flying objects").define("enableTrail", true);
        ENABLE_SPECIAL_BLOCKS = builder.comment("Let chests, glass, melons and TNT react on impact")
                .define("enableSpecialBlocks", true);
        // pop closes the physics section before build, so every key above lives under it.
        builder.pop();
        SPEC = builder.build();
    }

    private PhysicsConfig() {}
}
