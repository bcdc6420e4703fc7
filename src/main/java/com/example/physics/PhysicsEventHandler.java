/*
 * Lets a player holding a MagicOrbItem or GravityWandItem turn a clicked or pulled block into a
 * floating PhysicsProjectileEntity, or catch an entity, then carry it and later throw or drop it.
 * Holds are kept in two static maps keyed by player UUID, HELD_BLOCKS and HELD_ENTITIES, and each
 * path that starts a hold first checks that neither map has an entry for that player. Right-click
 * events start holds, while the END phase of each server player tick runs wand pulls and shield
 * deflection, steers held entities, and clears holds whose entity is gone. handleThrowRequest and
 * handleDropRequest end holds through throwHeldObject. Starting or ending a hold sends the player
 * a HoldSyncPacket carrying true or false, and logging out releases the player's holds.
 */
package com.example.physics;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "physics_projectiles", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class PhysicsEventHandler {

    /**
     * Scales a thrown living entity's speed: at powerRatio 1 it gets 1.4 along the look direction
     * plus 0.15 upward.
     */
    private static final float ENTITY_THROW_POWER = 1.4F;
    /**
     * Distance ahead of the eye position at which held entities are steered, through
     * getHoldPosition.
     */
    static final double HOLD_DISTANCE = 2.5;

    /**
     * Snapshot of a block hold. For a caught projectile the stack, state and data come from the
     * projectile itself. tileData is null when the block had no block entity.
     */
    private record HeldBlockData(PhysicsProjectileEntity visualEntity, ItemStack stack, BlockState blockState, CompoundTag tileData) {}

    /**
     * Removing an entry is how a hold ends, so a second throw request for the same player finds
     * nothing to throw.
     */
    public static final Map<UUID, HeldBlockData> HELD_BLOCKS = new ConcurrentHashMap<>();
    public static final Map<UUID, LivingEntity> HELD_ENTITIES = new ConcurrentHashMap<>();
    public static boolean TIME_STOPPED = false;

    private PhysicsEventHandler() {}

    /**
     * Checks both stacks, the one from m_21205_ and the one from m_21206_, so the tool counts in
     * either hand.
     */
    private static boolean hasMagicTool(Player player) {
        return (player.m_21205_().m_41720_() instanceof MagicOrbItem) || (player.m_21206_().m_41720_() instanceof MagicOrbItem) ||
               (player.m_21205_().m_41720_() instanceof GravityWandItem) || (player.m_21206_().m_41720_() instanceof GravityWandItem);
    }

    private static boolean hasWand(Player player) {
        return (player.m_21205_().m_41720_() instanceof GravityWandItem) || (player.m_21206_().m_41720_() instanceof GravityWandItem);
    }

    private static boolean hasOrb(Player player) {
        return (player.m_21205_().m_41720_() instanceof MagicOrbItem) || (player.m_21206_().m_41720_() instanceof MagicOrbItem);
    }

    /**
     * Calling this empty static method from PhysicsMod initializes the class and its static maps
     * while the mod is being constructed.
     */
    public static void bootstrap() {}

    @SubscribeEvent
    public static void onRightClickEmpty(PlayerInteractEvent.RightClickEmpty event) { }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        // Leaves when the level's f_46443_ flag is set. Only main-hand events go on, so one click
        // is handled once rather than once per hand.
        if (player.m_9236_().f_46443_ || event.getHand() != InteractionHand.MAIN_HAND) return;
        
        if (!hasMagicTool(player)) return;

        if (HELD_BLOCKS.containsKey(player.m_20148_()) || HELD_ENTITIES.containsKey(player.m_20148_())) {
            // Throwing is handled via packets
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        Level level = player.m_9236_();
        if (level.f_46443_ || event.getHand() != InteractionHand.MAIN_HAND) return;

        if (!hasMagicTool(player)) return;

        // Cancelling stops the normal block interaction while the player is holding something.
        if (HELD_BLOCKS.containsKey(player.m_20148_()) || HELD_ENTITIES.containsKey(player.m_20148_())) {
            // Throwing is handled via packets
            event.setCanceled(true);
            return;
        }

        // A wand without an orb does not pick up clicked blocks
        if (hasWand(player) && !hasOrb(player)) {
            event.setCanceled(true); // Wands shouldn't break/place blocks
            return;
        }

        // Cancels only when the pickup succeeded, so a refused block keeps its normal right-click
        // behaviour.
        if (pickUpBlock(player, event.getPos())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
        Player player = event.getEntity();
        if (player.m_9236_().f_46443_ || event.getHand() != InteractionHand.MAIN_HAND) return;

        // This check comes before any tool check, so a player who holds something cannot interact
        // with entities whatever item is in hand.
        if (HELD_BLOCKS.containsKey(player.m_20148_()) || HELD_ENTITIES.containsKey(player.m_20148_())) {
            // Throwing is handled via packets
            event.setCanceled(true);
            return;
        }

        // Ride a physics object with an empty main hand (never depends on item)
        if (player.m_21205_().m_41619_() && event.getTarget() instanceof PhysicsProjectileEntity physObj) {
            player.m_20329_(physObj);
            event.setCanceled(true);
            return;
        }

        // Living entities are not caught by direct interaction
        if (event.getTarget() instanceof LivingEntity) return;

        // Physics boxes can only be caught with magic tools
        if (!hasMagicTool(player)) return;

        // If sneaking with magic tool: Shockwave
        if (player.m_6047_()) {
            doShockwave(player);
            event.setCanceled(true);
            return;
        }

        // Magic tool can catch physics boxes
        Entity target = event.getTarget();
        // Also excludes the player. Caught physics objects become block holds inside catchEntity.
        if (target != player && (target instanceof LivingEntity || target instanceof PhysicsProjectileEntity)) {
            catchEntity(player, target);
            event.setCanceled(true);
        }
    }

    /**
     * Callers must check both maps first, because this overwrites an existing entry. A projectile
     * gets the player through m_5602_, floats with zero velocity, and is recorded with its own
     * stack, state and data. A living entity is stored in HELD_ENTITIES. Any other entity type is
     * ignored and no packet is sent.
     */
    private static void catchEntity(Player player, Entity targetEntity) {
        if (targetEntity instanceof PhysicsProjectileEntity projectile) {
            projectile.m_5602_(player);
            projectile.f_19794_ = true; // noPhysics = true (disables entity collision)
            projectile.m_20242_(true);
            projectile.m_20256_(Vec3.f_82478_);
            HELD_BLOCKS.put(player.m_20148_(), new HeldBlockData(projectile, projectile.getThrownStack(), projectile.getThrownBlockState(), projectile.getBlockEntityData()));
            if (player instanceof ServerPlayer sp) NetworkHandler.sendToPlayer(sp, new NetworkHandler.HoldSyncPacket(true));
        } else if (targetEntity instanceof LivingEntity target) {
            HELD_ENTITIES.put(player.m_20148_(), target);
            target.m_20242_(true);
            target.f_19794_ = true; // noPhysics = true
            target.m_20256_(Vec3.f_82478_);
            if (player instanceof ServerPlayer sp) NetworkHandler.sendToPlayer(sp, new NetworkHandler.HoldSyncPacket(true));
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Works only once per tick, in the END phase, and only when the level's f_46443_ flag is
        // false.
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_) {
            Player player = event.player;
            UUID playerId = player.m_20148_();
            
            // Drop the held object once no magic tool is held
            if (!hasMagicTool(player) && (HELD_BLOCKS.containsKey(playerId) || HELD_ENTITIES.containsKey(playerId))) {
                // Power 0 releases the object in place. The return skips the pull, shield and
                // carry logic for this tick.
                handleDropRequest(player);
                return;
            }

            // --- Gravity Wand Pull Logic ---
            if (player.m_6117_() && player.m_21211_().m_41720_() instanceof GravityWandItem) {
                // Only pull if not already holding something
                if (!HELD_BLOCKS.containsKey(playerId) && !HELD_ENTITIES.containsKey(playerId)) {
                    Vec3 start = player.m_146892_();
                    Vec3 look = player.m_20154_();
                    double reach = 25.0;
                    // The ray runs 25 blocks from the eye position along the look vector.
                    Vec3 end = start.m_82549_(look.m_82490_(reach));
                    
                    // --- HYBRID PULL: Try Entity first, then Block ---
                    // Widen the search box around the look ray
                    AABB aabb = player.m_20191_().m_82369_(look.m_82490_(reach)).m_82400_(3.0);
                    // The search box is the player's box swept 25 blocks along the look and grown
                    // by 3. It finds entities that are living or physics projectiles, excluding
                    // the player and any entity whose m_5833_ is true.
                    EntityHitResult hit = ProjectileUtil.m_37304_(player.m_9236_(), player, start, end, aabb, 
                        e -> (e instanceof LivingEntity || e instanceof PhysicsProjectileEntity) && !e.m_5833_() && e != player);

                    if (hit != null && hit.m_82443_() != null) {
                        Entity target = hit.m_82443_();
                        double dist = player.m_146892_().m_82554_(target.m_20182_());
                        // Measured from the eyes to the target's position. A target 3 blocks away
                        // is caught at once, while one 10 blocks away is pulled instead.
                        if (dist < 3.5) { // Close enough: catch it
                            catchEntity(player, target);
                            player.m_5810_();
                        } else {
                            // Pull towards player
                            Vec3 toPlayer = player.m_146892_().m_82546_(target.m_20182_()).m_82541_();
                            // Keeps half the old velocity and adds 0.7 toward the eyes. A target
                            // at rest moves 0.7 per tick, and one already moving at 1.0 toward the
                            // player reaches 1.2, while sideways drift halves each tick.
                            target.m_20256_(target.m_20184_().m_82490_(0.5).m_82549_(toPlayer.m_82490_(0.7)));
                            target.f_19812_ = true;
                            target.f_19789_ = 0; // Prevent fall damage
                            if (target instanceof LivingEntity le) le.f_19864_ = true;
                        }
                    } else {
                        // Pull blocks!
                        ClipContext clip = new ClipContext(start, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player);
                        BlockHitResult blockHit = player.m_9236_().m_45547_(clip);
                        if (blockHit.m_6662_() == HitResult.Type.BLOCK) {
                            BlockPos hitPos = blockHit.m_82425_();
                            // The block centre must also lie within 25 blocks of the eyes.
                            if (player.m_146892_().m_82554_(Vec3.m_82512_(hitPos)) <= reach) {
                                if (player.m_9236_() instanceof ServerLevel sl) {
                                    // The new entity is not recorded as held. It is a
                                    // PhysicsProjectileEntity, so on later ticks the entity ray
                                    // can find it, pull it and catch it like any other.
                                    ripBlockAsEntity(player, hitPos, sl);
                                }
                            }
                        }
                    }
                }
            }

            // --- Shield Deflection Logic ---
            if (player.m_6117_() && player.m_21211_().m_41720_() instanceof KineticShieldItem) {
                Vec3 pos = player.m_20182_();
                Vec3 look = player.m_20154_();
                double radius = 4.0;
                
                // AABB for nearby entities
                AABB shieldBox = player.m_20191_().m_82400_(radius);
                List<Entity> threats = player.m_9236_().m_6443_(Entity.class, shieldBox, 
                    e -> (e instanceof LivingEntity || e instanceof PhysicsProjectileEntity || e instanceof Projectile) && e != player);
                
                for (Entity threat : threats) {
                    Vec3 toThreat = threat.m_20182_().m_82546_(pos).m_82541_();
                    // Check if threat is within a cone in front of the player
                    if (look.m_82526_(toThreat) > 0.2) {
                        // Check if threat is actually moving towards us
                        Vec3 toPlayer = pos.m_82546_(threat.m_20182_()).m_82541_();
                        Vec3 velocity = threat.m_20184_();
                        // The speed must be above 0.1, because 0.01 is the squared length. The
                        // motion must also not point mostly away, so sideways motion still counts.
                        if (velocity.m_82556_() > 0.01 && velocity.m_82541_().m_82526_(toPlayer) > -0.2) {
                            // DEFLECT!
                            Vec3 deflectedVelocity = velocity.m_82490_(-2.5).m_82520_(0, 0.4, 0);
                            threat.m_20256_(deflectedVelocity);
                            threat.f_19812_ = true;
                            if (threat instanceof PhysicsProjectileEntity physObj) {
                                // A deflected physics projectile is passed the player through
                                // m_5602_, as in catchEntity.
                                physObj.m_5602_(player);
                            }
                            
                            // Visual/Audio feedback for this specific threat
                            if (player.m_9236_() instanceof ServerLevel sl) {
                                sl.m_8767_(ParticleTypes.f_235902_, threat.m_20185_(), threat.m_20186_() + threat.m_20206_() / 2.0f, threat.m_20189_(), 1, 0, 0, 0, 0);
                                sl.m_5594_(null, threat.m_20183_(), SoundEvents.f_12346_, SoundSource.PLAYERS, 1.0f, 0.8f);
                            }
                        } else if (threat instanceof LivingEntity && threat.m_20270_(player) < 3.0) {
                            // HEAVY PUSH for close living entities
                            Vec3 push = toThreat.m_82490_(1.5).m_82520_(0, 0.5, 0);
                            threat.m_20256_(push);
                            threat.f_19812_ = true;
                        }
                    }
                }

                // --- Visual: Kinetic Barrier Particles ---
                if (player.m_9236_() instanceof ServerLevel sl) {
                    // Spawn a few particles in front of the shield
                    Vec3 center = player.m_146892_().m_82549_(look.m_82490_(2.0));
                    // Builds two unit vectors at right angles to the look, so the particles lie on
                    // a disc facing the player 2 blocks ahead.
                    Vec3 right = look.m_82537_(new Vec3(0, 1, 0)).m_82541_();
                    Vec3 up = right.m_82537_(look).m_82541_();
                    
                    for (int i = 0; i < 8; i++) {
                        double angle = sl.f_46441_.m_188500_() * Math.PI * 2;
                        // Taking the square root of a uniform random value spreads the 8 particles
                        // per tick evenly over the 1.5-radius disc instead of bunching them at its
                        // centre.
                        double r = Math.sqrt(sl.f_46441_.m_188500_()) * 1.5;
                        Vec3 p = center.m_82549_(right.m_82490_(Math.cos(angle) * r)).m_82549_(up.m_82490_(Math.sin(angle) * r));
                        sl.m_8767_(ParticleTypes.f_175830_, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0, 0, 0, 0);
                    }
                }
            }

            // Read after the drop check above, so a hold released this tick is not processed.
            HeldBlockData heldBlock = HELD_BLOCKS.get(playerId);
            if (heldBlock != null) {
                // The hold ends once m_6084_ reports the visual entity is no longer present.
                if (!heldBlock.visualEntity().m_6084_()) {
                    HELD_BLOCKS.remove(playerId);
                    // The client is told the hold ended, as a throw or drop tells it.
                    if (player instanceof ServerPlayer sp) NetworkHandler.sendToPlayer(sp, new NetworkHandler.HoldSyncPacket(false));
                } else if (player.m_9236_() instanceof ServerLevel sl && player.f_19797_ % 3 == 0) {
                    // Visuals: particle circle at the player's feet
                    spawnFootCircle(sl, player, 3);
                }
            }
            
            LivingEntity heldEntity = HELD_ENTITIES.get(playerId);
            if (heldEntity != null) {
                if (!heldEntity.m_6084_()) {
                    HELD_ENTITIES.remove(playerId);
                    if (player instanceof ServerPlayer sp) NetworkHandler.sendToPlayer(sp, new NetworkHandler.HoldSyncPacket(false));
                } else {
                    Vec3 holdPos = getHoldPosition(player);
                    // Lowers the target by half the entity's height, so its middle sits at the
                    // hold point: a 1.8-tall entity aims 0.9 below it.
                    Vec3 targetPos = holdPos.m_82520_(0, -(heldEntity.m_20206_() * 0.5), 0);
                    Vec3 currentPos = heldEntity.m_20182_();
                    Vec3 move = targetPos.m_82546_(currentPos);
                    
                    heldEntity.f_19794_ = true;
                    heldEntity.m_20242_(true);
                    // Velocity is 40% of the gap, so each tick closes 40% of the remaining
                    // distance. A 5-block gap shrinks to 3, then 1.8.
                    heldEntity.m_20256_(move.m_82490_(0.4));
                    heldEntity.f_19789_ = 0;
                    
                    // Move manually to prevent stalling against walls
                    heldEntity.m_6034_(currentPos.f_82479_ + heldEntity.m_20184_().f_82479_,
                                       currentPos.f_82480_ + heldEntity.m_20184_().f_82480_,
                                       currentPos.f_82481_ + heldEntity.m_20184_().f_82481_);
                    
                    heldEntity.f_19812_ = true;
                    heldEntity.f_19864_ = true;
                    
                    // Visuals: particle circle at the player's feet
                    if (player.m_9236_() instanceof ServerLevel sl && player.f_19797_ % 3 == 0) {
                        spawnFootCircle(sl, player, 3);
                    }
                }
            }

            // Slow the player while carrying a high-gravity block
            if (heldBlock != null && heldBlock.blockState() != null) {
                BlockPhysicsProperties props = BlockPhysicsProperties.of(heldBlock.blockState());
                if (props.gravity() > 0.1) {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 1, false, false, false));
                }
            }
        }
    }

    /**
     * Returns true only after the block has been replaced and the hold recorded. Refused cases
     * return false and leave the block in place.
     */
    private static boolean pickUpBlock(Player player, BlockPos pos) {
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(pos);
        // Refuses states where m_60795_ is true or m_60800_ is negative.
        if (state.m_60795_() || state.m_60800_(level, pos) < 0) return false;

        // Checked before the block entity is touched, so a refused block keeps its data.
        Item blockItem = state.m_60734_().m_5456_();
        if (blockItem == null || blockItem == Items.f_41852_) return false; // Blocks without an item form cannot be held

        CompoundTag tileData = null;
        BlockEntity be = level.m_7702_(pos);
        if (be != null) {
            // The block entity's data is copied before m_46747_ is called on the position, so the
            // visual can carry it.
            tileData = be.m_187480_();
            level.m_46747_(pos);
        }

        if (HELD_BLOCKS.containsKey(player.m_20148_()) || HELD_ENTITIES.containsKey(player.m_20148_())) return false;

        // Only a ServerLevel can spawn the visual. Other levels return false.
        if (level instanceof ServerLevel serverLevel) {
            PhysicsProjectileEntity visual = new PhysicsProjectileEntity(serverLevel, player, new ItemStack(blockItem), state);
            if (tileData != null) visual.setBlockEntityData(tileData);
            visual.m_20242_(true);
            visual.f_19794_ = true;
            // The visual floats, with f_19794_ set, at the centre of the block it replaces.
            visual.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5);
            serverLevel.m_7967_(visual);
            // The block is replaced with the default state of Blocks.f_50016_ after the visual is
            // spawned.
            level.m_46597_(pos, Blocks.f_50016_.m_49966_());
            HELD_BLOCKS.put(player.m_20148_(), new HeldBlockData(visual, new ItemStack(blockItem), state, tileData));
            if (player instanceof ServerPlayer sp) NetworkHandler.sendToPlayer(sp, new NetworkHandler.HoldSyncPacket(true));
            return true;
        }
        return false;
    }

    /**
     * Performs the same checks and block-entity copy as pickUpBlock but records no hold and leaves
     * the entity's physics flags unchanged. The entity is placed 0.25 above the block's base, with
     * 20 particles and the block's sound as feedback. Returns true once the block is replaced.
     */
    public static boolean ripBlockAsEntity(Player player, BlockPos pos, ServerLevel serverLevel) {
        BlockState state = serverLevel.m_8055_(pos);
        if (state.m_60795_() || state.m_60800_(serverLevel, pos) < 0) return false;

        Item blockItem = state.m_60734_().m_5456_();
        if (blockItem == null || blockItem == Items.f_41852_) return false;

        CompoundTag tileData = null;
        BlockEntity be = serverLevel.m_7702_(pos);
        if (be != null) {
            tileData = be.m_187480_();
            serverLevel.m_46747_(pos);
        }

        PhysicsProjectileEntity visual = new PhysicsProjectileEntity(serverLevel, player, new ItemStack(blockItem), state);
        if (tileData != null) visual.setBlockEntityData(tileData);
        visual.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.25, pos.m_123343_() + 0.5);
        
        serverLevel.m_7967_(visual);
        serverLevel.m_46597_(pos, Blocks.f_50016_.m_49966_());
        
        serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state), 
                            pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 20, 0.3, 0.3, 0.3, 0.1);
        serverLevel.m_5594_(null, pos, state.m_60827_().m_56775_(), SoundSource.BLOCKS, 1.0f, 0.8f);
        
        return true;
    }

    /**
     * Removes both map entries up front, so repeated calls act at most once per hold. A block and
     * an entity are both released if both entries exist. Returns whether anything was released.
     */
    private static boolean throwHeldObject(Player player, float powerRatio) {
        UUID playerId = player.m_20148_();
        Vec3 look = player.m_20154_().m_82541_();
        HeldBlockData heldBlock = HELD_BLOCKS.remove(playerId);
        boolean thrown = false;
        
        if (heldBlock != null) {
            PhysicsProjectileEntity projectile = heldBlock.visualEntity();
            if (projectile.m_6084_()) {
                projectile.f_19794_ = false; 
                projectile.m_20242_(false);
                float basePower = 1.8F;
                // Uses the configured launch power, or 1.8 if reading the config throws.
                try { basePower = PhysicsConfig.LAUNCH_POWER.get().floatValue(); } catch(Exception ignored) {}
                // The 0.01 floor means a drop (ratio 0) still nudges the block 0.018 forward with
                // no lift. At ratio 0.5 with power 1.8, the block gets 0.9 forward plus 0.08 up.
                float power = basePower * Math.max(0.01F, powerRatio);
                projectile.m_20256_(look.m_82490_(power).m_82520_(0, powerRatio <= 0.0f ? 0 : 0.08, 0));
                projectile.f_19864_ = true;
            }
            // Counts as thrown even when the visual is gone, so the client still gets the
            // end-of-hold packet.
            thrown = true;
        }
        
        LivingEntity heldEntity = HELD_ENTITIES.remove(playerId);
        if (heldEntity != null) {
            heldEntity.m_20242_(false);
            heldEntity.f_19794_ = false; // Restore collision
            // Unlike blocks, entities get 0.15 lift even on a drop at power 0.
            heldEntity.m_20256_(look.m_82490_(ENTITY_THROW_POWER * powerRatio).m_82520_(0, 0.15, 0));
            thrown = true;
        }
        
        // Kinetic Recoil: if we actually threw something
        if (thrown && powerRatio > 0) {
            // When a block was held, its weight is used instead of this default.
            double weight = 0.5; // Default for entities
            
            if (heldBlock != null && heldBlock.blockState() != null) {
                BlockPhysicsProperties props = BlockPhysicsProperties.of(heldBlock.blockState());
                // Gravity 0.08 gives weight 0.8, and any gravity below 0.02 is clamped to 0.2.
                weight = Math.max(0.2, props.gravity() * 10.0);
            }
            
            // Recoil is pushing back in the opposite direction of the throw
            Vec3 recoil = look.m_82490_(-0.2 * weight * powerRatio);
            player.m_20256_(player.m_20184_().m_82549_(recoil));
            player.f_19864_ = true;
        }

        if (thrown && player instanceof ServerPlayer sp) NetworkHandler.sendToPlayer(sp, new NetworkHandler.HoldSyncPacket(false));
        return thrown;
    }

    private static Vec3 getHoldPosition(Player player) {
        // Eye position plus HOLD_DISTANCE along the normalized look vector.
        return player.m_146892_().m_82549_(player.m_20154_().m_82541_().m_82490_(HOLD_DISTANCE));
    }

    public static void handleThrowRequest(Player player, float powerRatio) { 
         // Any positive ratio throws. The boolean result is ignored here.
         throwHeldObject(player, powerRatio); 
    }

    public static void handleDropRequest(Player player) { 
         throwHeldObject(player, 0.0f); // 0 power = Drop with NO arc
    }

    public static void handleWandPull(Player player) { 
        // Pulling is handled in the player tick
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // No packet is sent here, unlike other ways a hold ends.
        UUID id = event.getEntity().m_20148_();
        HeldBlockData block = HELD_BLOCKS.remove(id);
        // The visual is let go like a dropped block, so it falls and is placed again with its
        // contents.
        if (block != null && block.visualEntity().m_6084_()) { block.visualEntity().m_20242_(false); block.visualEntity().f_19794_ = false; }
        LivingEntity entity = HELD_ENTITIES.remove(id);
        if (entity != null && entity.m_6084_()) { entity.m_20242_(false); entity.f_19794_ = false; }
    }

    /**
     * Pushes living entities and physics projectiles within an 8-block box, excluding any whose
     * m_5833_ is true, with particle and sound feedback.
     */
    private static void doShockwave(Player player) {
        Level level = player.m_9236_();
        Vec3 center = player.m_20182_();
        
        // Audio/Visual feedback
        if (level instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123812_, center.f_82479_, center.f_82480_ + 1.0, center.f_82481_, 1, 0, 0, 0, 0);
            sl.m_5594_(null, player.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0f, 1.5f);
        }

        // Push nearby entities
        AABB aabb = player.m_20191_().m_82400_(8.0);
        for (Entity e : level.m_6249_(player, aabb, candidate -> (candidate instanceof LivingEntity || candidate instanceof PhysicsProjectileEntity) && !candidate.m_5833_())) {
            Vec3 dir = e.m_20182_().m_82546_(center).m_82541_();
            double dist = e.m_20270_(player);
            // Linear falloff: at distance 2 the factor is 0.75, which adds 1.875 outward and 0.375
            // upward to the current velocity. At 8 or more it is 0, so there is no push.
            double falloff = Math.max(0, 1.0 - (dist / 8.0));
            e.m_20256_(e.m_20184_().m_82549_(dir.m_82490_(2.5 * falloff).m_82520_(0, 0.5 * falloff, 0)));
            e.f_19864_ = true;
            if (e instanceof LivingEntity le) {
                le.f_19812_ = true;
            }
        }
    }

    /**
     * Places the given number of particles evenly on a 0.6-radius ring 0.05 above the feet. The
     * ring turns 0.15 radians per tick, and with 3 points they sit 120 degrees apart.
     */
    private static void spawnFootCircle(ServerLevel sl, Player player, int points) {
        double radius = 0.6;
        double y = player.m_20186_() + 0.05;
        for (int i = 0; i < points; i++) {
            double angle = 2 * Math.PI * i / points + (player.f_19797_ * 0.15);
            double px = player.m_20185_() + Math.cos(angle) * radius;
            double pz = player.m_20189_() + Math.sin(angle) * radius;
            sl.m_8767_(ParticleTypes.f_123771_, px, y, pz, 1, 0, 0, 0, 0);
        }
    }
}
