// Stand-in for Minecraft's ParticleTypes (plain, written from the mod's callers).
package net.minecraft.core.particles;

/**
 * Unregistered here; Minecraft registers every particle type.
 */
public class ParticleTypes {
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>();
    public static final SimpleParticleType f_123759_ = new SimpleParticleType(), f_123771_ = new SimpleParticleType(),
            f_123789_ = new SimpleParticleType(), f_123797_ = new SimpleParticleType(), f_123810_ = new SimpleParticleType(),
            f_123812_ = new SimpleParticleType(), f_175830_ = new SimpleParticleType(), f_235902_ = new SimpleParticleType();
}
