/*
 * A thrown item projectile that, on its first hit, sets a synced active flag, stops and hangs in
 * the air as a vortex. While the flag is set, each m_8119_ call on the side where f_46443_ is
 * false counts vortexTicks. For the first 59 counts it drags nearby living entities and
 * PhysicsProjectileEntity instances toward its centre, and on the first count it passes every
 * block position in a sphere to PhysicsEventHandler.ripBlockAsEntity. At count 60 it flings every
 * PhysicsProjectileEntity in range outward and calls m_146870_. The side where f_46443_ is true
 * reads the same flag only to draw an inward-drifting particle ring.
 */
package com.example.physics;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class BlackHoleEntity extends ThrowableItemProjectile {

    /**
     * Synced boolean that stays false until the first hit. Both the vortex logic and the client
     * particle ring branch on it, so both sides agree on when the vortex is running.
     */
    private static final EntityDataAccessor<Boolean> DATA_ACTIVE =
            SynchedEntityData.m_135353_(BlackHoleEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Counts m_8119_ calls since activation. It lives only in this object and not in DATA_ACTIVE,
     * so only the side that increments it knows the phase.
     */
    private int vortexTicks = 0;

    /**
     * Two-argument form, matched by the BlackHoleEntity::new factory in EntityRegistration.
     */
    public BlackHoleEntity(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    public BlackHoleEntity(Level level, LivingEntity shooter) {
        super(EntityRegistration.BLACK_HOLE_ENTITY.get(), shooter, level);
    }

    public BlackHoleEntity(Level level, double x, double y, double z) {
        super(EntityRegistration.BLACK_HOLE_ENTITY.get(), x, y, z, level);
    }

    @Override
    protected Item m_7881_() {
        // Default item for this projectile. Because EntityRegistration assigns ThrownItemRenderer
        // to this entity, this item is what gets drawn unless another stack is set.
        return ItemRegistration.BLACK_HOLE.get();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defines DATA_ACTIVE with a default of false. The reads in m_6532_ and m_8119_ rely on
        // this entry being defined.
        this.f_19804_.m_135372_(DATA_ACTIVE, false);
    }

    @Override
    protected void m_6532_(HitResult result) {
        // Acts only where f_46443_ is false, and only on the first hit. Once DATA_ACTIVE is true,
        // later hits skip this block, so the sound plays once.
        if (!this.m_9236_().f_46443_ && !this.f_19804_.m_135370_(DATA_ACTIVE)) {
            this.f_19804_.m_135381_(DATA_ACTIVE, true);
            this.m_20256_(Vec3.f_82478_); // Stop movement
            this.m_20242_(true); // Disable gravity so it hangs in place
            
            this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12288_, SoundSource.PLAYERS, 2.0f, 0.5f);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        boolean isActive = this.f_19804_.m_135370_(DATA_ACTIVE);

        if (this.m_9236_().f_46443_) {
            // Particle ring drifting inward toward the center
            if (isActive || this.m_20184_().m_82556_() < 0.01) {
                // Five particles per call, each at a random angle and a radius of 4 to 6 around
                // the entity and 0.5 above it. Each moves 0.5 back toward the centre plus 0.1
                // upward; for example, angle 0 and r 5 puts one at x+5 moving (-0.5, 0.1, 0). The
                // ring also shows before activation once m_82556_ of the motion drops below 0.01.
                for (int i = 0; i < 5; i++) {
                    double angle = this.f_19796_.m_188500_() * Math.PI * 2;
                    double r = 4.0 + this.f_19796_.m_188500_() * 2.0;
                    double px = this.m_20185_() + Math.cos(angle) * r;
                    double pz = this.m_20189_() + Math.sin(angle) * r;
                    this.m_9236_().m_7106_(ParticleTypes.f_123789_, px, this.m_20186_() + 0.5, pz, -Math.cos(angle) * 0.5, 0.1, -Math.sin(angle) * 0.5);
                }
            }
            // Returning here keeps the pull and pop phases off this side.
            return;
        }

        if (isActive) {
            this.vortexTicks++;
            double radius = 7.0;
            Vec3 pos = this.m_20182_();

            // --- PHASE 1: Pull (Vortex) ---
            if (this.vortexTicks < 60) {
                // Entities
                AABB pullBox = this.m_20191_().m_82400_(radius);
                // Targets are living entities or PhysicsProjectileEntity instances inside the box,
                // excluding this entity and whatever m_19749_ returns.
                List<Entity> targets = this.m_9236_().m_6443_(Entity.class, pullBox, e -> (e instanceof LivingEntity || e instanceof PhysicsProjectileEntity) && e != this && e != this.m_19749_());
                for (Entity target : targets) {
                    Vec3 toHole = pos.m_82546_(target.m_20182_()).m_82541_();
                    double dist = pos.m_82554_(target.m_20182_());
                    // Strength falls off linearly with distance, is floored at 0.1, then is scaled
                    // by 0.4. At dist 3.5 it is 0.5 × 0.4 = 0.2. At dist 6.3 or more it is 0.04,
                    // and that includes box corners past 7, where the ratio goes negative.
                    double pullStrength = Math.max(0.1, (radius - dist) / radius) * 0.4;
                    // Keeps 70% of the target's current velocity and adds the pull, so speed
                    // toward the centre builds over successive calls instead of snapping.
                    target.m_20256_(target.m_20184_().m_82490_(0.7).m_82549_(toHole.m_82490_(pullStrength)));
                    target.f_19812_ = true;
                    target.f_19789_ = 0;
                }

                // Runs once, on the first active call, and only when the level is a ServerLevel.
                if (this.vortexTicks == 1 && this.m_9236_() instanceof ServerLevel serverLevel) {
                    // Rip out blocks within a sphere around the singularity
                    double r = 4.5;
                    // (int)-4.5 truncates to -4 and the loop stops at 4, so a 9×9×9 cube of
                    // offsets is scanned. The distance check then trims it to positions within 4.5
                    // of pos.
                    for (int x = (int)-r; x <= r; x++) {
                        for (int y = (int)-r; y <= r; y++) {
                            for (int z = (int)-r; z <= r; z++) {
                                BlockPos bp = this.m_20183_().m_7918_(x, y, z);
                                if (pos.m_82554_(Vec3.m_82512_(bp)) <= r) {
                                    PhysicsEventHandler.ripBlockAsEntity(null, bp, serverLevel);
                                }
                            }
                        }
                    }
                }
            } 
            // --- PHASE 2: Pop (Explosion) ---
            else {
                // Pop!
                AABB popBox = this.m_20191_().m_82400_(radius);
                // Reached when vortexTicks hits 60. Only PhysicsProjectileEntity instances are
                // pushed, so living entities pulled in phase 1 keep whatever velocity they had.
                List<PhysicsProjectileEntity> projectiles = this.m_9236_().m_45976_(PhysicsProjectileEntity.class, popBox);
                for (PhysicsProjectileEntity p : projectiles) {
                    // The direction is normalized, given +0.2 on y, and normalized again, then
                    // scaled to a random speed of 4 to 6. For example, a projectile due east gets
                    // (1, 0.2, 0), which normalizes to about (0.98, 0.196, 0).
                    Vec3 out = p.m_20182_().m_82546_(pos).m_82541_().m_82520_(0, 0.2, 0).m_82541_(); // Add some upward bias
                    p.m_20256_(out.m_82490_(4.0 + this.f_19796_.m_188500_() * 2.0));
                    p.f_19812_ = true; // Force the new velocity to sync
                    // m_5602_ is called with the owner only when m_19749_ returns a Player;
                    // otherwise it is not called.
                    if (this.m_19749_() instanceof Player player) {
                        p.m_5602_(player);
                    }
                }

                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123812_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 3, 0, 0, 0, 0);
                    serverLevel.m_5594_(null, this.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 5.0f, 0.7f);
                }
                // Called right after the pop, so the sequence ends on the same call that reached
                // count 60.
                this.m_146870_();
            }
        }
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Uses Forge's spawning packet so the client can build this custom entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
