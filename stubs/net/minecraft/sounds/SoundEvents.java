// Stand-in for Minecraft's SoundEvents (plain, written from the mod's callers).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/**
 * Unregistered here; Minecraft registers every sound event.
 */
public class SoundEvents {
    public static final SoundEvent f_11699_ = of("time_stops"), f_11700_ = of("time_resumes"),
            f_11913_ = of("entity.generic.explode"), f_12019_ = of("impact"), f_12288_ = of("black_hole_opens"),
            f_12346_ = of("shield_deflects"), f_12392_ = of("cobweb_spreads"), f_12630_ = of("shatter"),
            f_144243_ = of("anvil_crush");

    private static SoundEvent of(String name) { return new SoundEvent(new ResourceLocation(name)); }
}
