// Stand-in for Minecraft's SimpleParticleType (plain, written from the mod's callers).
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    @Override public SimpleParticleType getType() { return this; }
}
