/*
 * Simulates a thrown item or block as a projectile with its own motion, bouncing, friction and
 * effects, and finally settles it into the world as a placed block or a dropped item. On the
 * server, m_8119_ applies gravity, checks entities along the path through m_5790_, moves, breaks
 * weak blocks, reflects blocked axes, runs the shatter variants, applies friction or drag, and
 * after enough quiet updates hands off to comeToRest. Client copies otherwise only glide toward
 * the targets set by m_6453_ and advance the spin. Material numbers come from
 * BlockPhysicsProperties cached in matProps, which is rebuilt whenever thrownBlockState changes.
 * The block state reaches clients through spawn data and a synced id, and
 * PhysicsEventHandler.TIME_STOPPED freezes and later restores motion.
 */
package com.example.physics;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;
import net.minecraftforge.network.NetworkHooks;

public class PhysicsProjectileEntity extends ThrowableItemProjectile implements IEntityAdditionalSpawnData {

    /**
     * Scales the whole motion vector once per update while the entity is not on the ground, so a
     * speed of 1.0 falls to about 0.90 after ten airborne updates if nothing else acts on it.
     */
    private static final double DEFAULT_AIR_DRAG = 0.99;

    /**
     * Number of consecutive resting updates needed before comeToRest runs; any update that fails
     * the rest test in m_8119_ resets stillTicks to 0.
     */
    private static final int REST_TICKS = 15;
    /**
     * Threshold for the m_165925_ value of the motion in the rest test, paired with a separate
     * limit of 0.01 on the vertical component.
     */
    private static final double REST_SPEED_SQ = 0.0005;
    /**
     * Trail particles spawn when f_19797_ is a multiple of this value, so with 2 that is every
     * second airborne update.
     */
    private static final int TRAIL_INTERVAL = 2;

    /**
     * Starts at 0 and getThrownBlockState treats only positive ids as a state, so 0 falls back to
     * the local state or reads back as "no block".
     */
    private static final EntityDataAccessor<Integer> DATA_BLOCK_STATE_ID =
        SynchedEntityData.m_135353_(PhysicsProjectileEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Spin accumulator that advanceRotation advances on both server and client; it is saved under
     * RotationAngle and exposed through getRotationAngle.
     */
    private float rotationAngle = 0f;
    private ItemStack thrownStack = ItemStack.f_41583_;
    /**
     * Null means a plain item with no block. When set, it chooses sounds, particles, special
     * behaviours and what comeToRest places. Every assignment to it in this class is followed by
     * rebuilding matProps.
     */
    private BlockState thrownBlockState;
    /**
     * Block entity tag supplied through setBlockEntityData. comeToRest loads it into the placed
     * block's entity, and shatterChest reads its Items list for drops.
     */
    private CompoundTag blockEntityData;
    private int stillTicks = 0;
    /**
     * Incremented on each block impact faster than 0.1; saved under BounceCount and read through
     * getBounceCount.
     */
    private int bounceCount = 0;
    /**
     * Cached physics properties for thrownBlockState, read through props(), which rebuilds the
     * cache when it is null. The block-breaking check in m_8119_ reads the field directly.
     */
    private BlockPhysicsProperties matProps;
    /**
     * Motion saved while PhysicsEventHandler.TIME_STOPPED is set. It is non-null only while motion
     * is held frozen, and it is restored on the first server update after the flag clears.
     */
    private Vec3 frozenMomentum = null;

    /**
     * Remaining client interpolation steps toward the lerpTarget fields; set by m_6453_ and
     * counted down in the client branch of m_8119_.
     */
    private int lerpSteps;
    private double lerpTargetX;
    private double lerpTargetY;
    private double lerpTargetZ;

    /**
     * Bare constructor, also used by the other two constructors. It clears f_19794_, and that flag
     * gates the branch of m_8119_ that holds the entity in front of a player.
     */
    public PhysicsProjectileEntity(EntityType<? extends PhysicsProjectileEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = false;
    }

    /**
     * Builds a thrown instance from a stack: derives a default block state when the item is a
     * BlockItem, looks up its properties, stores the item and publishes the state id. The state is
     * set before m_37446_ runs, so that override sees it non-null and does not derive it again.
     */
    public PhysicsProjectileEntity(Level level, LivingEntity thrower, ItemStack stack) {
        this(EntityRegistration.PHYSICS_PROJECTILE.get(), level);
        this.m_5602_(thrower);
        this.thrownStack = stack.m_255036_(1);
        if (stack.m_41720_() instanceof BlockItem blockItem) {
            this.thrownBlockState = blockItem.m_40614_().m_49966_();
        }
        this.matProps = BlockPhysicsProperties.of(this.thrownBlockState);
        this.m_37446_(this.thrownStack);
        syncBlockStateData();
        if (thrower != null) {
            // Places the entity at the thrower's x and z, with y 0.1 below the m_20188_ value. A
            // null thrower keeps the position from the bare constructor.
            this.m_6034_(thrower.m_20185_(), thrower.m_20188_() - 0.1, thrower.m_20189_());
        }
    }

    /**
     * Runs the stack constructor first and then replaces the derived state with blockState, so the
     * explicit state wins; properties and the synced id are refreshed to match it.
     */
    public PhysicsProjectileEntity(Level level, LivingEntity thrower, ItemStack stack, BlockState blockState) {
        this(level, thrower, stack);
        this.thrownBlockState = blockState;
        this.matProps = BlockPhysicsProperties.of(blockState);
        syncBlockStateData();
    }

    /**
     * Calls super before adding DATA_BLOCK_STATE_ID, so the base class entries and this id share
     * one data set.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_BLOCK_STATE_ID, 0);
    }

    /**
     * Returning true lets the entity filter in m_8119_, which requires m_6087_, match other
     * instances of this class, so two thrown blocks can meet mid-air in m_5790_.
     */
    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    protected Item m_7881_() {
        return Items.f_41905_;
    }

    @Override
    protected float m_7139_() {
        return 0.0f;
    }

    /**
     * Left empty: hit handling for blocks and entities lives in m_8119_, which reflects motion,
     * runs the shatter variants and calls m_5790_ itself.
     */
    @Override
    protected void m_6532_(HitResult hitResult) {
    }

    /**
     * Also empty, so block hits delivered to this hook have no effect beyond what m_8119_ does
     * after its own move.
     */
    @Override
    protected void m_8060_(BlockHitResult hitResult) {
    }

    /**
     * Lazily builds matProps from the current thrownBlockState, which may be null, and returns the
     * cached value on later calls.
     */
    private BlockPhysicsProperties props() {
        if (this.matProps == null) this.matProps = BlockPhysicsProperties.of(this.thrownBlockState);
        return this.matProps;
    }

    private double getGravityValue() {
        return props().gravity();
    }

    private double getBounceValue() {
        return props().bounceFactor();
    }

    private double getFrictionValue() {
        return props().groundFriction();
    }

    /**
     * Vertical rebounds smaller than this are set to zero so the block stops hopping. With gravity
     * 0.08 and bounceFactor 0.5 it is 0.08 × 0.5 + 0.01 = 0.05.
     */
    private double getMinBounce() {
        return getGravityValue() * getBounceValue() + 0.01;
    }

    @Override
    public void m_8119_() {
        this.m_6075_();

        // Copies the current coordinates and angles into the f_19854_ to f_19859_ fields before
        // any branch moves the entity, so those fields hold this update's starting values.
        this.f_19854_ = this.m_20185_();
        this.f_19855_ = this.m_20186_();
        this.f_19856_ = this.m_20189_();
        this.f_19790_ = this.m_20185_();
        this.f_19791_ = this.m_20186_();
        this.f_19792_ = this.m_20189_();
        this.f_19860_ = this.m_146909_();
        this.f_19859_ = this.m_146908_();

        // While f_19794_ is set and the owner is a Player, the entity is pinned at
        // PhysicsEventHandler.HOLD_DISTANCE along the normalized m_20154_ direction from
        // m_146892_, 0.25 lower, with zero motion, and no physics runs.
        if (this.f_19794_ && this.m_19749_() instanceof Player owner) {
            Vec3 holdPos = owner.m_146892_().m_82549_(owner.m_20154_().m_82541_().m_82490_(PhysicsEventHandler.HOLD_DISTANCE));
            this.m_20256_(Vec3.f_82478_);
            this.m_6034_(holdPos.f_82479_, holdPos.f_82480_ - 0.25, holdPos.f_82481_);
            return;
        }

        // Client copies do no physics: they glide toward the server position and spin, and the
        // spin pauses while time is stopped.
        if (this.m_9236_().f_46443_) {
            // Each update moves 1/lerpSteps of the remaining gap. With lerpSteps 4 that is 1/4,
            // then 1/3, then 1/2, then all that is left, landing exactly on the target.
            if (this.lerpSteps > 0) {
                this.m_6034_(
                    this.m_20185_() + (this.lerpTargetX - this.m_20185_()) / this.lerpSteps,
                    this.m_20186_() + (this.lerpTargetY - this.m_20186_()) / this.lerpSteps,
                    this.m_20189_() + (this.lerpTargetZ - this.m_20189_()) / this.lerpSteps
                );
                this.lerpSteps--;
            }
            if (!PhysicsEventHandler.TIME_STOPPED) advanceRotation();
            return;
        }

        // On the first frozen update the motion is stored and zeroed. Later frozen updates return
        // at once, so the stored vector is not overwritten with zero.
        if (PhysicsEventHandler.TIME_STOPPED) {
            if (this.frozenMomentum == null) {
                this.frozenMomentum = this.m_20184_();
                this.m_20256_(Vec3.f_82478_);
                this.f_19812_ = true;
            }
            return;
        }
        // The first update after the freeze ends puts the stored motion back and clears
        // frozenMomentum before gravity is applied to it.
        if (this.frozenMomentum != null) {
            this.m_20256_(this.frozenMomentum);
            this.f_19812_ = true;
            this.frozenMomentum = null;
        }

        // Gravity from the material properties is subtracted from the vertical motion before the
        // path test, unless m_20068_ returns true.
        double gravity = getGravityValue();

        if (!this.m_20068_()) {
            this.m_20256_(this.m_20184_().m_82520_(0, -gravity, 0));
        }

        Vec3 vel = this.m_20184_();
        Vec3 start = this.m_20182_();
        Vec3 end = start.m_82549_(vel);

        // Tests for entities along this update's segment from start to end. The search box is the
        // bounding box stretched by the motion and grown by 0.5. Entities with m_5833_ true,
        // entities with m_6087_ false, and the owner are excluded.
        EntityHitResult entityHit = ProjectileUtil.m_37304_(
            this.m_9236_(), this, start, end,
            this.m_20191_().m_82369_(vel).m_82400_(0.5),
            e -> !e.m_5833_() && e.m_6087_() && e != this.m_19749_()
        );
        if (entityHit != null) this.m_5790_(entityHit);

        // Motion is read again because m_5790_ can halve, reverse or otherwise change it. The move
        // and the later reflection both use this post-hit value.
        vel = this.m_20184_();
        Vec3 preMoveVel = vel;
        this.m_6478_(MoverType.SELF, vel);

        // A fast, heavy throw (speed above 0.5 and gravity of at least 0.07) breaks blocks
        // overlapping the bounding box after the move. Only states that are not m_60795_ and whose
        // m_60800_ value lies from 0 to 0.6 are broken.
        if (preMoveVel.m_82553_() > 0.5 && matProps.gravity() >= 0.07) {
            boolean brokeSomething = false;
            for (BlockPos bp : BlockPos.m_121976_(
                Mth.m_14107_(this.m_20191_().f_82288_), Mth.m_14107_(this.m_20191_().f_82289_), Mth.m_14107_(this.m_20191_().f_82290_),
                Mth.m_14107_(this.m_20191_().f_82291_), Mth.m_14107_(this.m_20191_().f_82292_), Mth.m_14107_(this.m_20191_().f_82293_)
            )) {
                BlockState s = this.m_9236_().m_8055_(bp);
                if (!s.m_60795_() && s.m_60800_(this.m_9236_(), bp) >= 0 && s.m_60800_(this.m_9236_(), bp) <= 0.6f) {
                    this.m_9236_().m_46961_(bp, true);
                    brokeSomething = true;
                }
            }
            // Applies a single 10% slowdown, however many blocks broke in this update.
            if (brokeSomething) this.m_20256_(this.m_20184_().m_82490_(0.9));
        }

        // Reflection uses preMoveVel because the move itself clears the component along a blocked
        // axis. Comparing the before and after values shows which axes were stopped.
        if (this.f_19862_ || this.f_19863_) {
            Vec3 postMoveVel = this.m_20184_();
            double bounceFactor = getBounceValue();
            double minBounce = getMinBounce();

            double bx = postMoveVel.f_82479_;
            double by = postMoveVel.f_82480_;
            double bz = postMoveVel.f_82481_;

            // For example, a pre-move x of 0.3 stopped to 0 with bounceFactor 0.5 gives x = -0.15.
            // Axes that were not blocked keep their post-move value.
            if (blocked(preMoveVel.f_82479_, postMoveVel.f_82479_)) bx = -preMoveVel.f_82479_ * bounceFactor;
            if (blocked(preMoveVel.f_82480_, postMoveVel.f_82480_)) {
                by = -preMoveVel.f_82480_ * bounceFactor;
                // Only the vertical axis has the minBounce cut-off. With minBounce 0.05 and factor
                // 0.5, a landing at -0.4 rebounds at 0.2, while one at -0.08 would give 0.04 and
                // is set to 0.
                if (Math.abs(by) < minBounce) by = 0;
            }
            if (blocked(preMoveVel.f_82481_, postMoveVel.f_82481_)) bz = -preMoveVel.f_82481_ * bounceFactor;

            this.m_20334_(bx, by, bz);

            // On impact this block spreads copies of itself into the replaceable blocks around it
            if (this.thrownBlockState != null && this.thrownBlockState.m_60713_(Blocks.f_50033_) && !this.m_9236_().f_46443_) {
                // Covers the 27 positions of the 3×3×3 cube centred on the entity's block
                // position, including its own, and places the same block's default state wherever
                // m_247087_ passes. The entity is then discarded, which skips impact effects and
                // resting.
                for (int cx = -1; cx <= 1; cx++) {
                    for (int cy = -1; cy <= 1; cy++) {
                        for (int cz = -1; cz <= 1; cz++) {
                            BlockPos cb = this.m_20183_().m_7918_(cx, cy, cz);
                            if (this.m_9236_().m_8055_(cb).m_247087_()) {
                                this.m_9236_().m_46597_(cb, Blocks.f_50033_.m_49966_());
                            }
                        }
                    }
                }
                this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12392_, SoundSource.BLOCKS, 1.0f, 1.0f);
                this.m_146870_();
                return;
            }

            // Impact strength is the pre-move speed. Contacts at 0.1 or slower produce no sound,
            // no particles and no bounceCount increment.
            double impactSpeed = preMoveVel.m_82553_();
            if (impactSpeed > 0.1) {
                this.bounceCount++;
                playImpactSound(impactSpeed);
                spawnImpactParticles(impactSpeed);

                // The checks run in order (container, fragile, listed blocks), each with its own
                // speed floor of 0.6, 0.5 and 0.4. The first one that matches ends the update, and
                // all of them require isSpecialBlocksEnabled. The container branch also needs
                // blockEntityData.
                if (this.blockEntityData != null && impactSpeed > 0.6 && isSpecialBlocksEnabled()) {
                    boolean isChest = this.thrownBlockState != null && (
                        this.thrownBlockState.m_60734_() == Blocks.f_50087_ ||
                        this.thrownBlockState.m_60734_() == Blocks.f_50618_ ||
                        this.thrownBlockState.m_60734_() == Blocks.f_50325_);
                    if (isChest) {
                        shatterChest();
                        return;
                    }
                }
                if (props().fragile() && impactSpeed > 0.5 && isSpecialBlocksEnabled()) {
                    shatterGlass();
                    return;
                }
                if (isSpecialBlocksEnabled() && impactSpeed > 0.4 && this.thrownBlockState != null) {
                    Block block = this.thrownBlockState.m_60734_();
                    if (block == Blocks.f_50186_ || block == Blocks.f_50133_ || block == Blocks.f_50143_) {
                        shatterMelon(block);
                        return;
                    }
                }
            }
        }

        // On the ground, groundFriction scales only the horizontal components and leaves vertical
        // motion unchanged; in the air, DEFAULT_AIR_DRAG scales all three.
        vel = this.m_20184_();
        if (this.m_20096_()) {
            double friction = getFrictionValue();
            this.m_20334_(vel.f_82479_ * friction, vel.f_82480_, vel.f_82481_ * friction);
        } else {
            this.m_20256_(vel.m_82490_(DEFAULT_AIR_DRAG));
        }

        // No trail is drawn while on the ground, and spawnTrailParticles also skips speeds below
        // 0.2.
        if (this.f_19797_ % TRAIL_INTERVAL == 0 && !this.m_20096_()) spawnTrailParticles();

        advanceRotation();

        vel = this.m_20184_();
        // Rest test on the motion left after friction or drag. Each passing update zeroes the
        // motion and counts toward REST_TICKS, so 15 consecutive quiet updates lead to comeToRest.
        if (this.m_20096_() && vel.m_165925_() < REST_SPEED_SQ && Math.abs(vel.f_82480_) < 0.01) {
            this.m_20256_(Vec3.f_82478_);
            this.stillTicks++;
            if (this.stillTicks >= REST_TICKS) comeToRest();
        } else {
            this.stillTicks = 0;
        }
    }

    /**
     * Only stores the target and step count for the client branch of m_8119_; the angles and the
     * teleport flag are ignored. Because of steps + 1, a value of 3 is covered in 4 updates.
     */
    @Override
    public void m_6453_(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
        this.lerpTargetX = x;
        this.lerpTargetY = y;
        this.lerpTargetZ = z;
        this.lerpSteps = steps + 1;
    }

    /**
     * True when an axis had real motion before the move and essentially none after it. For
     * example, before 0.3 and after 0 counts as blocked, while a before value of 0 is never
     * blocked.
     */
    private static boolean blocked(double before, double after) {
        return Math.abs(before) > 1e-5 && Math.abs(after) < 1e-5;
    }

    /**
     * Must be set for comeToRest to restore block entity contents and for the container shatter
     * branch to run. The tag is kept as given and saved under BlockEntityData.
     */
    public void setBlockEntityData(CompoundTag data) {
        this.blockEntityData = data;
    }

    /**
     * Adds 30 × horizontal speed per call, so a horizontal speed of 0.5 adds 15. Near-zero
     * horizontal motion leaves the angle unchanged.
     */
    private void advanceRotation() {
        Vec3 vel = this.m_20184_();
        double hSpeed = Math.sqrt(vel.f_82479_ * vel.f_82479_ + vel.f_82481_ * vel.f_82481_);
        if (hSpeed > 1e-6) this.rotationAngle += (float)(hSpeed * 30.0);
    }

    /**
     * Runs on the server only and is gated by config. Volume is 0.8 × speed capped at 1, so 0.5
     * gives 0.4 and 2.0 gives 1.0. Pitch is 0.8 plus 0.4 times a value from f_19796_. Entities
     * without a block use a fixed sound at half volume in the NEUTRAL source.
     */
    private void playImpactSound(double impactSpeed) {
        if (!isSoundsEnabled()) return;
        if (this.m_9236_().f_46443_) return;
        float volume = Math.min((float) impactSpeed * 0.8f, 1.0f);
        float pitch = 0.8f + this.f_19796_.m_188501_() * 0.4f;
        if (this.thrownBlockState != null) {
            SoundType soundType = this.thrownBlockState.m_60827_();
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                soundType.m_56775_(), SoundSource.BLOCKS, volume, pitch);
        } else {
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_12019_, SoundSource.NEUTRAL, volume * 0.5f, pitch);
        }
    }

    /**
     * Particle count is 8 × speed, truncated and capped at 15, so 1.0 gives 8 and 2.5 gives 15.
     * The no-block case halves the count, so 8 becomes 4.
     */
    private void spawnImpactParticles(double impactSpeed) {
        if (!isParticlesEnabled()) return;
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
        int count = Math.min((int)(impactSpeed * 8), 15);
        if (this.thrownBlockState != null) {
            serverLevel.m_8767_(
                new BlockParticleOption(ParticleTypes.f_123794_, this.thrownBlockState),
                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                count, 0.2, 0.1, 0.2, 0.05
            );
        } else {
            serverLevel.m_8767_(
                ParticleTypes.f_123759_,
                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                count / 2, 0.15, 0.1, 0.15, 0.02
            );
        }
    }

    /**
     * Emits one particle 0.25 above the entity per call, textured with the block when a block
     * state exists, and nothing at speeds below 0.2.
     */
    private void spawnTrailParticles() {
        if (!isTrailEnabled()) return;
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
        double speed = this.m_20184_().m_82553_();
        if (speed < 0.2) return;
        if (this.thrownBlockState != null) {
            serverLevel.m_8767_(
                new BlockParticleOption(ParticleTypes.f_123794_, this.thrownBlockState),
                this.m_20185_(), this.m_20186_() + 0.25, this.m_20189_(),
                1, 0.05, 0.05, 0.05, 0.0
            );
        } else {
            serverLevel.m_8767_(
                ParticleTypes.f_123797_,
                this.m_20185_(), this.m_20186_() + 0.25, this.m_20189_(),
                1, 0.05, 0.05, 0.05, 0.0
            );
        }
    }

    /**
     * Discards the entity with particles and the state's sound, and neither drops an item nor
     * places a block.
     */
    private void shatterGlass() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;

        // Shatter effect
        serverLevel.m_8767_(
            new BlockParticleOption(ParticleTypes.f_123794_, this.thrownBlockState),
            this.m_20185_(), this.m_20186_() + 0.25, this.m_20189_(),
            30, 0.3, 0.3, 0.3, 0.1
        );
        SoundType soundType = this.thrownBlockState.m_60827_();
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
            soundType.m_56775_(), SoundSource.BLOCKS, 1.0f, 1.0f);

        this.m_146870_(); // No drop for a shattered block
    }

    /**
     * Spills every non-empty stack from the Items list in blockEntityData with a small random
     * launch, then drops the container item itself and discards the entity.
     */
    private void shatterChest() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;

        // Particles
        serverLevel.m_8767_(
            new BlockParticleOption(ParticleTypes.f_123794_, this.thrownBlockState),
            this.m_20185_(), this.m_20186_() + 0.25, this.m_20189_(),
            30, 0.3, 0.3, 0.3, 0.1
        );

        // Sound
        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12630_, SoundSource.BLOCKS, 1.0f, 1.0f);

        // Drops
        if (this.blockEntityData != null && this.blockEntityData.m_128425_("Items", 9)) {
            ListTag itemsList = this.blockEntityData.m_128437_("Items", 10);
            for (int i = 0; i < itemsList.size(); i++) {
                CompoundTag itemTag = itemsList.m_128728_(i);
                ItemStack stack = ItemStack.m_41712_(itemTag);
                if (!stack.m_41619_()) {
                    ItemEntity itemEntity = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), stack);
                    itemEntity.m_20334_((this.f_19796_.m_188501_()-0.5)*0.5, this.f_19796_.m_188501_()*0.5+0.1, (this.f_19796_.m_188501_()-0.5)*0.5);
                    itemEntity.m_32060_(); // default pickup delay
                    this.m_9236_().m_7967_(itemEntity);
                }
            }
        }

        // Drop the chest itself again
        ItemStack chestItem = this.thrownStack.m_41619_() ? new ItemStack(m_7881_()) : this.thrownStack.m_41777_();
        ItemEntity itemEntity = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), chestItem);
        this.m_9236_().m_7967_(itemEntity);

        this.m_146870_();
    }

    /**
     * Reached only from comeToRest for explosive materials. It passes this entity as the explosion
     * source and then discards it.
     */
    private void explodeTNT() {
        if (this.m_9236_().f_46443_) return;
        // Explosion with radius 4
        this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 4.0f, Level.ExplosionInteraction.TNT);
        this.m_146870_();
    }

    /**
     * Like the container shatter, but drops loose items instead of the block. The item type
     * depends on whether block is Blocks.f_50186_, and each item spawns separately 0.25 above the
     * entity with random motion.
     */
    private void shatterMelon(Block block) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;

        // Particles
        serverLevel.m_8767_(
            new BlockParticleOption(ParticleTypes.f_123794_, this.thrownBlockState),
            this.m_20185_(), this.m_20186_() + 0.25, this.m_20189_(),
            20, 0.3, 0.3, 0.3, 0.1
        );

        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12630_, SoundSource.BLOCKS, 1.0f, 1.0f);

        // Drop slices
        Item dropItem = (block == Blocks.f_50186_) ? Items.f_42575_ : Items.f_42577_;
        int count = 3 + this.f_19796_.m_188503_(5); // 3-7 slices

        for (int i = 0; i < count; i++) {
            ItemEntity itemEntity = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_() + 0.25, this.m_20189_(), new ItemStack(dropItem));
            itemEntity.m_20334_((this.f_19796_.m_188501_()-0.5)*0.4, this.f_19796_.m_188501_()*0.4+0.1, (this.f_19796_.m_188501_()-0.5)*0.4);
            itemEntity.m_32060_();
            this.m_9236_().m_7967_(itemEntity);
        }

        this.m_146870_();
    }

    /**
     * Settles a still entity on the server in this order: explosion for explosive materials, the
     * transformation of the block below, placing thrownBlockState, and finally dropping the item
     * if no block could be placed. Every path that ends here calls m_146870_.
     */
    private void comeToRest() {
        if (this.m_9236_().f_46443_) return;

        if (props().explosive() && isSpecialBlocksEnabled()) {
            explodeTNT();
            return;
        }

        // An anvil landing on this block transforms the block below
        if (this.thrownBlockState != null && this.thrownBlockState.m_204336_(BlockTags.f_13033_)) {
            // Samples 0.2 below the entity's y. When that block is f_50353_, it becomes f_50090_
            // and placement continues.
            BlockPos below = BlockPos.m_274561_(this.m_20185_(), this.m_20186_() - 0.2, this.m_20189_());
            if (this.m_9236_().m_8055_(below).m_60713_(Blocks.f_50353_)) {
                this.m_9236_().m_46597_(below, Blocks.f_50090_.m_49966_());
                this.m_9236_().m_5594_(null, below, SoundEvents.f_144243_, SoundSource.BLOCKS, 2.0f, 1.0f);
                if (this.m_9236_() instanceof ServerLevel sl) {
                    sl.m_8767_(ParticleTypes.f_123810_,
                        below.m_123341_() + 0.5, below.m_123342_() + 1, below.m_123343_() + 0.5,
                        30, 0.5, 0.5, 0.5, 0.2);
                }
            }
        }

        if (this.thrownBlockState != null) {
            // Places at the block containing y + 0.5, only if m_247087_ passes there; otherwise
            // the entity falls through to the item drop.
            BlockPos placePos = BlockPos.m_274561_(this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_());
            if (this.m_9236_().m_8055_(placePos).m_247087_()) {
                this.m_9236_().m_46597_(placePos, this.thrownBlockState);

                // Block entity data is loaded after m_46597_ so the newly created block entity
                // receives it. If the placed state has no block entity, the data is ignored.
                if (this.blockEntityData != null) {
                    BlockEntity be = this.m_9236_().m_7702_(placePos);
                    if (be != null) be.m_142466_(this.blockEntityData);
                }

                // For this one block, Blocks.f_50083_ is added above when that position passes
                // m_60795_.
                if (this.thrownBlockState.m_60734_() == Blocks.f_50450_) {
                    BlockPos above = placePos.m_7494_();
                    if (this.m_9236_().m_8055_(above).m_60795_()) {
                        this.m_9236_().m_46597_(above, Blocks.f_50083_.m_49966_());
                    }
                }

                SoundType soundType = this.thrownBlockState.m_60827_();
                this.m_9236_().m_5594_(null, placePos, soundType.m_56777_(), SoundSource.BLOCKS, 1.0f, 1.0f);
                this.m_146870_();
                return;
            }
        }

        // Item fallback with zero motion, using the m_7881_ item when thrownStack is empty.
        ItemStack drop = this.thrownStack.m_41619_() ? new ItemStack(m_7881_()) : this.thrownStack.m_41777_();
        ItemEntity itemEntity = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), drop);
        itemEntity.m_20256_(Vec3.f_82478_);
        this.m_9236_().m_7967_(itemEntity);
        this.m_146870_();
    }

    @Override
    protected void m_5790_(EntityHitResult entityHit) {
        Entity target = entityHit.m_82443_();
        // The owner is ignored while f_19797_ is below 10.
        if (target == this.m_19749_() && this.f_19797_ < 10) return;

        // Mid-air collision between an anvil and another thrown block
        if (target instanceof PhysicsProjectileEntity other && this.thrownBlockState != null && other.thrownBlockState != null) {
            boolean isThisAnvil = this.thrownBlockState.m_204336_(BlockTags.f_13033_);
            boolean isOtherAnvil = other.thrownBlockState.m_204336_(BlockTags.f_13033_);
            boolean isThisCoal = this.thrownBlockState.m_60713_(Blocks.f_50353_);
            boolean isOtherCoal = other.thrownBlockState.m_60713_(Blocks.f_50353_);

            // The test is symmetric, so it does not matter which of the two entities made the hit;
            // coalObj and anvilObj pick the roles.
            if ((isThisAnvil && isOtherCoal) || (isOtherAnvil && isThisCoal)) {
                PhysicsProjectileEntity coalObj = isThisCoal ? this : other;
                PhysicsProjectileEntity anvilObj = isThisAnvil ? this : other;

                // Transform the struck block into a different one
                coalObj.thrownBlockState = Blocks.f_50090_.m_49966_();
                coalObj.thrownStack = new ItemStack(Items.f_41959_);
                coalObj.matProps = BlockPhysicsProperties.of(coalObj.thrownBlockState);
                coalObj.syncBlockStateData();

                // Anvil bounces back
                anvilObj.m_20256_(anvilObj.m_20184_().m_82490_(-0.5));
                this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_144243_, SoundSource.BLOCKS, 2.0f, 1.0f);
                if (this.m_9236_() instanceof ServerLevel sl) {
                    sl.m_8767_(ParticleTypes.f_123810_, coalObj.m_20185_(), coalObj.m_20186_(), coalObj.m_20189_(), 20, 0.3, 0.3, 0.3, 0.1);
                }
                return;
            }
        }

        // Speed is taken before any branch below changes this entity's motion, so the damage uses
        // the full hit speed.
        double speed = this.m_20184_().m_82553_();
        
        // Default multiplier for damage from speed. The block cases below raise it to 4, lower it
        // to 0.5, or keep it and add m_20254_(4).
        float damageMult = 1.5f;
        if (this.thrownBlockState != null) {
            Block block = this.thrownBlockState.m_60734_();
            if (block == Blocks.f_50322_) {
                damageMult = 4.0f;
            } else if (block == Blocks.f_50374_) { // Strong push and launch
                // Adds 1.5 × this entity's motion to the target's motion, then reverses this
                // entity at 0.8 of its speed.
                target.m_20256_(target.m_20184_().m_82549_(this.m_20184_().m_82490_(1.5)));
                if (target instanceof LivingEntity le) le.f_19812_ = true;
                damageMult = 0.5f;
                this.m_20256_(this.m_20184_().m_82490_(-0.8)); // Dampened bounce
            } else if (block == Blocks.f_50450_) { // Sets the target on fire
                target.m_20254_(4);
            }
        }

        // Damage is baseDamage × max(1, speed × damageMult). At speed 0.5 with multiplier 1.5, the
        // product 0.75 is raised to 1, giving baseDamage; at speed 2 the result is 3 × baseDamage.
        float damage = props().baseDamage() * Math.max(1.0f, (float) speed * damageMult);
        target.m_6469_(this.m_269291_().m_269390_(this, this.m_19749_()), damage);
        playImpactSound(speed);
        spawnImpactParticles(speed);
        // Halves the motion after every damaging hit. After the 0.8 reversal branch, this leaves
        // 0.4 of the original speed, reversed.
        this.m_20256_(this.m_20184_().m_82490_(0.5));
    }

    /**
     * Each config getter falls back to true when reading the value throws, so the feature stays
     * enabled whenever the config cannot be read.
     */
    private static boolean isSoundsEnabled() {
        try { return PhysicsConfig.ENABLE_SOUNDS.get(); } catch (Exception e) { return true; }
    }
    private static boolean isParticlesEnabled() {
        try { return PhysicsConfig.ENABLE_PARTICLES.get(); } catch (Exception e) { return true; }
    }
    private static boolean isTrailEnabled() {
        try { return PhysicsConfig.ENABLE_TRAIL.get(); } catch (Exception e) { return true; }
    }
    private static boolean isSpecialBlocksEnabled() {
        try { return PhysicsConfig.ENABLE_SPECIAL_BLOCKS.get(); } catch (Exception e) { return true; }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Empty stacks and null state or data are not written, which is why the load side checks
        // each key before reading it.
        if (!this.thrownStack.m_41619_()) tag.m_128365_("ThrownItem", this.thrownStack.m_41739_(new CompoundTag()));
        if (this.thrownBlockState != null) tag.m_128365_("BlockState", NbtUtils.m_129202_(this.thrownBlockState));
        if (this.blockEntityData != null) tag.m_128365_("BlockEntityData", this.blockEntityData);
        tag.m_128350_("RotationAngle", this.rotationAngle);
        tag.m_128405_("StillTicks", this.stillTicks);
        tag.m_128405_("BounceCount", this.bounceCount);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Absent keys leave the current field values in place, and matProps is rebuilt from
        // whatever state results.
        if (tag.m_128441_("ThrownItem")) this.thrownStack = ItemStack.m_41712_(tag.m_128469_("ThrownItem"));
        if (tag.m_128441_("BlockState")) this.thrownBlockState = NbtUtils.m_247651_(BuiltInRegistries.f_256975_.m_255303_(), tag.m_128469_("BlockState"));
        if (tag.m_128441_("BlockEntityData")) this.blockEntityData = tag.m_128469_("BlockEntityData");
        this.matProps = BlockPhysicsProperties.of(this.thrownBlockState);
        this.rotationAngle = tag.m_128457_("RotationAngle");
        this.stillTicks = tag.m_128451_("StillTicks");
        this.bounceCount = tag.m_128451_("BounceCount");
    }

    public float getRotationAngle() { return this.rotationAngle; }
    public int getBounceCount() { return this.bounceCount; }
    /**
     * Does not return an empty thrownStack: it defers to m_7846_, which in turn falls back to
     * super.
     */
    public ItemStack getThrownStack() { return this.thrownStack.m_41619_() ? this.m_7846_() : this.thrownStack; }
    public CompoundTag getBlockEntityData() { return this.blockEntityData; }

    /**
     * On a client copy a positive synced id wins over the state read from spawn data, so a change
     * the server makes in flight shows; otherwise the local state, then the synced id.
     */
    public BlockState getThrownBlockState() {
        int stateId = this.f_19804_.m_135370_(DATA_BLOCK_STATE_ID);
        // Block.m_49803_ turns the synced id back into a state. The server skips this branch and
        // prefers thrownBlockState.
        if (this.m_9236_().f_46443_ && stateId > 0) return Block.m_49803_(stateId);
        if (this.thrownBlockState != null) return this.thrownBlockState;
        return stateId > 0 ? Block.m_49803_(stateId) : null;
    }

    private void syncBlockStateData() {
        // A null state leaves the previously published id in place rather than writing 0.
        if (this.thrownBlockState != null) {
            this.f_19804_.m_135381_(DATA_BLOCK_STATE_ID, Block.m_49956_(this.thrownBlockState));
        }
    }

    @Override
    public ItemStack m_7846_() {
        return this.thrownStack.m_41619_() ? super.m_7846_() : this.thrownStack;
    }

    /**
     * Stores the given stack in the base class and in thrownStack, but derives a block state from
     * a BlockItem only when none is set yet. A state chosen earlier, as in readSpawnData or the
     * stack constructor, therefore survives.
     */
    @Override
    public void m_37446_(ItemStack stack) {
        super.m_37446_(stack);
        this.thrownStack = stack.m_255036_(1);
        if (this.thrownBlockState == null && stack.m_41720_() instanceof BlockItem blockItem) {
            this.thrownBlockState = blockItem.m_40614_().m_49966_();
            this.matProps = BlockPhysicsProperties.of(this.thrownBlockState);
            syncBlockStateData();
        }
    }

    /**
     * Forge passes writeSpawnData/readSpawnData only through its own spawn packet, so the client
     * copy gets its stack and block state.
     */
    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    /**
     * Writes the stack, a has-block flag and, if the flag is set, the state id; readSpawnData
     * reads them back in this same order.
     */
    @Override
    public void writeSpawnData(FriendlyByteBuf buffer) {
        // Sends m_7846_ in place of an empty thrownStack.
        ItemStack syncStack = this.thrownStack.m_41619_() ? this.m_7846_() : this.thrownStack;
        buffer.m_130055_(syncStack);
        boolean hasBlock = this.thrownBlockState != null;
        buffer.writeBoolean(hasBlock);
        if (hasBlock) {
            buffer.m_130130_(Block.m_49956_(this.thrownBlockState));
        }
    }

    @Override
    public void readSpawnData(FriendlyByteBuf buffer) {
        ItemStack stack = buffer.m_130267_();
        boolean hasBlock = buffer.readBoolean();
        if (hasBlock) {
            // The state is restored before m_37446_ runs, so the stack's BlockItem does not
            // replace a state that differs from its default.
            this.thrownBlockState = Block.m_49803_(buffer.m_130242_());
        } else {
            this.thrownBlockState = null;
        }
        this.matProps = BlockPhysicsProperties.of(this.thrownBlockState);
        this.m_37446_(stack);
    }
}
