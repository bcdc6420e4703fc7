/*
 * Tests what thrown blocks do on impact and what the tools do to flying objects: special-block
 * reactions, damage to entities, bounces, rest and placement, and the orb, wand and shield
 * catching or pushing things. Each test starts from ModTestBase's fresh level. It spawns
 * projectiles with launch or drop, advances ticks or posts events, then checks velocities, block
 * states, item drops and the handler's HELD_BLOCKS and HELD_ENTITIES maps. Expected numbers are
 * traced from STONE's material values given in the tests' own comments.
 */
package com.example.physics;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import org.junit.jupiter.api.Test;

class ImpactTest extends ModTestBase {
    /**
     * GLASS uses the sound type that BlockPhysicsProperties maps to its GLASS material, which is
     * why the glass projectile shatters; WOOL and SOFT serve the block-breaking test.
     */
    static final Block GLASS = new Block("impact_glass", SoundType.f_56744_, 0.3f),
            WOOL = new Block("impact_wool", SoundType.f_56745_, 0.8f), SOFT = new Block("impact_soft", SoundType.f_56742_, 0.5f);
    static final BlockState STONE = Blocks.STONE.m_49966_();
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    static Vec3 v(double x, double y, double z) { return new Vec3(x, y, z); }
    /**
     * Compares by distance between the vectors, so the 1e-6 tolerance is on the whole difference
     * rather than per axis.
     */
    static void near(Vec3 want, Vec3 got) { assertEquals(0, want.m_82554_(got), 1e-6, () -> want + " vs " + got); }
    static boolean post(Event e) { return MinecraftForge.EVENT_BUS.post(e); }
    /**
     * Posts only the END phase of a player tick, the phase in which the tests see the wand and
     * shield act, without running a level tick.
     */
    void endTick() { post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player)); }
    BlockState at(int x, int y, int z) { return level.m_8055_(new BlockPos(x, y, z)); }
    void set(int x, int y, int z, Block b) { level.m_46597_(new BlockPos(x, y, z), b.m_49966_()); }
    /**
     * Starts 0.5 above the floor top at y 1 and moves down at 1 per tick, so it lands within the
     * first tick.
     */
    PhysicsProjectileEntity drop(Block b, double x, double z) { return launch(b.m_49966_(), v(x, 1.5, z), v(0, -1, 0)); }
    /**
     * Returns whether the event was cancelled; the tests assert true wherever the handler took the
     * interaction.
     */
    boolean interact(PhysicsProjectileEntity p) { return post(new PlayerInteractEvent.EntityInteract(player, MAIN, p)); }

    LivingEntity mob(double x, double y, double z) {
        LivingEntity e = new LivingEntity(EntityType.PLAYER, level) {};
        e.m_6034_(x, y, z);
        level.m_7967_(e);
        return e;
    }

    int count(Item item) {
        // Sums stack counts over all dropped item entities, so one entity holding 4 and four
        // entities holding 1 both count as 4.
        return all(ItemEntity.class).stream().filter(e -> e.getItem().m_41720_() == item).mapToInt(e -> e.getItem().getCount()).sum();
    }

    @Test
    void specialBlocksShatterBurstSpreadExplodeAndCrush() {
        // A block entity filled in slots 0 and 5 is saved with m_187480_ and handed to the dropped
        // Blocks.f_50087_ projectile, so its contents travel with it; the counts of 4 and 2
        // checked later come from these stacks.
        BlockEntity box = new BlockEntity(new BlockPos(0, 0, 0), Blocks.f_50087_.m_49966_());
        box.items.set(0, new ItemStack(Items.f_42577_, 4));
        box.items.set(5, new ItemStack(Blocks.f_50090_, 2));
        drop(Blocks.f_50087_, -5.5, 10.5).setBlockEntityData(box.m_187480_());
        // Each dropped projectile gets its own x (-5.5, -2.5, 3.5, 0.5) at z 10.5, so their
        // effects don't overlap.
        PhysicsProjectileEntity glass = drop(GLASS, -2.5, 10.5), web = drop(Blocks.f_50033_, 3.5, 10.5);
        drop(Blocks.f_50186_, 0.5, 10.5);
        set(-5, 0, 20, Blocks.f_50353_);
        launch(Blocks.f_50322_.m_49966_(), v(-4.5, 1, 20.5), Vec3.f_82478_);
        // Launched at rest on the floor; it stays alive through the first tick and is gone, with
        // one explosion logged at its start point, after 15 more.
        PhysicsProjectileEntity tnt = launch(Blocks.f_50077_.m_49966_(), v(5.5, 1, 20.5), Vec3.f_82478_);
        PhysicsProjectileEntity coal = launch(Blocks.f_50353_.m_49966_(), v(6.5, 3, 14.5), Vec3.f_82478_);
        // One block behind the coal projectile at z 14.5 and moving +z at 1 per tick, so it
        // reaches the coal within the first tick.
        launch(Blocks.f_50322_.m_49966_(), v(6.5, 3, 13.5), v(0, 0, 1));
        // One tick settles the drops, the shatter, the burst and the spread; only the explosion
        // needs the extra ticks further down.
        tick(1);
        // the anvil turned the flying coal into diamond, and the client copy draws that
        assertSame(Blocks.f_50090_.m_49966_(), ((PhysicsProjectileEntity) client.getEntity(coal.m_19879_())).getThrownBlockState());
        assertEquals(4, count(Items.f_42577_));
        assertEquals(2, count(Items.f_41959_));
        assertEquals(1, count(Blocks.f_50087_.m_5456_()));
        assertFalse(glass.m_6084_());
        assertEquals(0, count(GLASS.m_5456_()));
        assertTrue(at(-3, 1, 10).m_60795_());
        int slices = count(Items.f_42575_);
        // The burst's slice count is only bounded, from 3 to 7, not fixed.
        assertTrue(slices >= 3 && slices <= 7, "slices " + slices);
        assertFalse(web.m_6084_());
        // The web spread fills the 3 by 2 by 3 box x 2..4, y 1..2, z 9..11 around the landing
        // point, but leaves the floor cell at y 0 as it was.
        for (int x = 2; x <= 4; x++) for (int y = 1; y <= 2; y++) for (int z = 9; z <= 11; z++)
            assertSame(Blocks.f_50033_, at(x, y, z).m_60734_());
        assertSame(FLOOR, at(3, 0, 10).m_60734_());
        // No explosion yet after one tick: the TNT projectile waits before it goes off.
        assertTrue(level.explosions.isEmpty());
        tick(15);
        assertFalse(tnt.m_6084_());
        assertEquals(java.util.List.of(new Level.Logged(4.0f, v(5.5, 1, 20.5), 1)), level.explosions);
        assertSame(Blocks.f_50090_, at(-5, 0, 20).m_60734_());
        assertSame(Blocks.f_50322_, at(-5, 1, 20).m_60734_());
    }

    @Test
    void thrownBlockHurtsEntityInItsPathButNotItsThrower() {
        LivingEntity target = mob(0.5, 1, 1.8);
        // Built with the player as owner, which is why the player's health stays at 20 even though
        // the flight starts at the player.
        PhysicsProjectileEntity p = new PhysicsProjectileEntity(level, player, new ItemStack(Blocks.STONE));
        p.m_20256_(v(0, 0, 1));
        level.m_7967_(p);
        // velocity at the sweep, after STONE's gravity 0.07; base damage 2.5
        Vec3 swept = v(0, -0.07, 1);
        tick(1);
        // Damage is 2.5 times the larger of 1 and 1.5 times the swept speed: |(0, -0.07, 1)| is
        // about 1.00245, times 1.5 about 1.5037, so health falls by about 3.759 to about 16.241.
        assertEquals(20 - 2.5f * Math.max(1, (float) swept.m_82553_() * 1.5f), target.getHealth(), 1e-4);
        assertEquals(20, player.getHealth());
        // A hit halves the velocity, and drag 0.99 follows: (0, -0.07, 1) becomes (0, -0.03465,
        // 0.495).
        near(swept.m_82490_(0.5 * 0.99), p.m_20184_());
        // the next tick starts inside the target's box, which is no second hit
        float hurt = target.getHealth();
        tick(1);
        assertEquals(hurt, target.getHealth());
    }

    @Test
    void orbCatchesFlyingObject() {
        // Launched with upward and forward velocity, so the orb has to catch a moving object
        // rather than a resting one.
        PhysicsProjectileEntity p = launch(STONE, v(0.5, 3, 3.5), v(0, 0.2, 0.8));
        hold(ItemRegistration.MAGIC_ORB.get());
        assertTrue(interact(p));
        assertTrue(PhysicsEventHandler.HELD_BLOCKS.containsKey(player.m_20148_()));
        assertTrue(p.f_19794_ && p.m_20068_());
        assertEquals(Vec3.f_82478_, p.m_20184_());
        assertSame(player, p.m_19749_());
        assertTrue(ClientPhysicsHandler.isHoldingObject());
    }

    @Test
    void emptyHandRidesFlyingObject() {
        // No item is set in the hand here, so the interaction makes the player ride the projectile
        // instead of catching it.
        PhysicsProjectileEntity p = launch(STONE, v(0.5, 1.5, 2.5), v(0, 0, 0.5));
        assertTrue(interact(p));
        assertSame(p, player.getVehicle());
        tick(2);
        // After two ticks the rider sits exactly 0.375 above the projectile's position.
        assertEquals(p.m_20182_().m_82520_(0, 0.375, 0), player.m_20182_());
    }

    @Test
    void sneakingOrbShockwavePushesNearbyOutward() {
        // Measured from the player's feet at (0.5, 1, 0.5), the mob is 4 away along +z and the
        // projectile 3 away along -x.
        LivingEntity mob = mob(0.5, 1, 4.5);
        PhysicsProjectileEntity p = launch(STONE, v(-2.5, 1, 0.5), Vec3.f_82478_);
        hold(ItemRegistration.MAGIC_ORB.get());
        player.setCrouching(true);
        assertTrue(interact(p));
        // falloff 1 - dist/8: 0.5 at 4, 0.625 at 3
        near(v(0, 0.25, 1.25), mob.m_20184_());
        near(v(-2.5 * 0.625, 0.5 * 0.625, 0), p.m_20184_());
        // Sneaking turns the click into a shockwave, so nothing ends up held.
        assertTrue(PhysicsEventHandler.HELD_BLOCKS.isEmpty());
        // The shockwave particle is centred one block above the player's feet, at (0.5, 2, 0.5).
        assertTrue(level.particles.stream().anyMatch(l -> l.what() == ParticleTypes.f_123812_ && l.at().equals(v(0.5, 2, 0.5))));
        assertTrue(level.sounds.stream().anyMatch(l -> l.what() == SoundEvents.f_11913_));
    }

    @Test
    void wandPullsLookedAtEntityAndCatchesItClose() {
        LivingEntity mob = mob(0.5, 1, 8.5);
        // The sideways 0.2 is halved to 0.1 before the pull of 0.7 toward the eye is added.
        mob.m_20256_(v(0.2, 0, 0));
        hold(ItemRegistration.GRAVITY_WAND.get());
        ItemRegistration.GRAVITY_WAND.get().m_7203_(level, player, MAIN);
        assertTrue(player.m_6117_());
        endTick();
        // The pull direction runs from the mob's feet to the player's eye, normalized to length 1.
        Vec3 dir = player.m_146892_().m_82546_(v(0.5, 1, 8.5)).m_82541_();
        near(v(0.1, 0, 0).m_82549_(dir.m_82490_(0.7)), mob.m_20184_());
        // eye (0.5, 2.62, 0.5): feet at z 3.8 are 3.68 away, at z 3.5 3.41
        mob.m_6034_(0.5, 1, 3.8);
        endTick();
        // The catch distance lies between 3.41 and 3.68. Once the entity is caught it is stored
        // under the player's UUID, and m_6117_ turns false, ending the wand's use.
        assertTrue(PhysicsEventHandler.HELD_ENTITIES.isEmpty());
        mob.m_6034_(0.5, 1, 3.5);
        endTick();
        assertSame(mob, PhysicsEventHandler.HELD_ENTITIES.get(player.m_20148_()));
        assertFalse(player.m_6117_());
    }

    @Test
    void wandRipsLookedAtBlockWhenNoEntityInLine() {
        set(0, 2, 6, FLOOR);
        hold(ItemRegistration.GRAVITY_WAND.get());
        ItemRegistration.GRAVITY_WAND.get().m_7203_(level, player, MAIN);
        endTick();
        assertTrue(at(0, 2, 6).m_60795_());
        PhysicsProjectileEntity p = all(PhysicsProjectileEntity.class).get(0);
        assertSame(FLOOR.m_49966_(), p.getThrownBlockState());
        // The ripped block appears at the cell's centre x and z, 0.25 above the cell's base, and
        // flies freely rather than being held.
        assertEquals(v(0.5, 2.25, 6.5), p.m_20182_());
        assertFalse(p.f_19794_ || p.m_20068_());
        assertTrue(PhysicsEventHandler.HELD_BLOCKS.isEmpty());
    }

    @Test
    void kineticShieldDeflectsIncomingProjectileAndTakesIt() {
        // Heading along -z at 0.5 toward the player, from 3 blocks ahead.
        PhysicsProjectileEntity p = launch(STONE, v(0.5, 1.5, 3.5), v(0, 0, -0.5));
        hold(ItemRegistration.KINETIC_SHIELD.get());
        ItemRegistration.KINETIC_SHIELD.get().m_7203_(level, player, MAIN);
        endTick();
        // It is sent back along +z at 2.5 times its incoming speed, 1.25, with 0.4 upward added,
        // and it now counts as the player's.
        near(v(0, 0.4, 1.25), p.m_20184_());
        assertSame(player, p.m_19749_());
    }

    @Test
    void bounceReflectsOnlyBlockedAxisAndDropsTinyRebounds() {
        // A wall two high and two deep at x 3, z 5..6, in the path of the projectile moving +x.
        for (int y = 1; y <= 2; y++) for (int z = 5; z <= 6; z++) set(3, y, z, FLOOR);
        PhysicsProjectileEntity wall = launch(STONE, v(2.2, 1.5, 5.5), v(0.6, 0.1, 0.3));
        PhysicsProjectileEntity low = launch(STONE, v(-4.5, 1, 10.5), Vec3.f_82478_);
        // low has no vertical speed and high falls at 0.1; after gravity 0.07 they reach the floor
        // at 0.07 and 0.17 downward.
        PhysicsProjectileEntity high = launch(STONE, v(-1.5, 1, 10.5), v(0, -0.1, 0));
        tick(1);
        // STONE: gravity 0.07, bounce 0.4, so minimum bounce 0.038; air drag 0.99
        near(v(-0.6 * 0.4, 0.03, 0.3).m_82490_(0.99), wall.m_20184_());
        // 0.07 * 0.4 = 0.028 is under the 0.038 minimum, so the rebound becomes 0; 0.17 gives
        // 0.068, which stays.
        assertEquals(0, low.m_20184_().f_82480_);
        assertEquals(0.17 * 0.4, high.m_20184_().f_82480_, 1e-9);
    }

    @Test
    void restCountRestartsWhenObjectMovesAgain() {
        PhysicsProjectileEntity p = launch(STONE, v(-5.5, 1, 14.5), Vec3.f_82478_);
        // 14 still ticks leave it one short of placement, so it can still be pushed.
        tick(14);
        p.m_20256_(v(0.3, 0, 0));
        // friction 0.72 keeps it sliding 7 ticks, then 15 still ticks are needed again
        tick(21);
        // 21 ticks are 7 sliding plus 14 still, still one short, so it is alive; the next tick
        // places it at its current cell.
        assertTrue(p.m_6084_());
        BlockPos rest = p.m_20183_();
        tick(1);
        assertFalse(p.m_6084_());
        assertSame(STONE, level.m_8055_(rest));
    }

    @Test
    void onlyFastHeavyObjectsBreakSoftBlocks() {
        // Soft blocks at x 3 and z 14, 16 and 18, one in the path of each projectile.
        for (int z = 14; z <= 18; z += 2) set(3, 1, z, SOFT);
        PhysicsProjectileEntity fast = launch(STONE, v(2, 1.5, 14.5), v(0.8, 0, 0));
        // WOOL moves as fast as the first stone but leaves its soft block standing, so speed alone
        // isn't enough.
        launch(WOOL.m_49966_(), v(2, 1.5, 16.5), v(0.8, 0, 0));
        // pre-move speed |(0.4, -0.07, 0)| is about 0.406
        launch(STONE, v(2.5, 1.5, 18.5), v(0.4, 0, 0));
        tick(1);
        assertTrue(at(3, 1, 14).m_60795_());
        // The breaking impact keeps 0.9 of the vertical velocity, then drag applies: -0.07 * 0.9 *
        // 0.99 = -0.06237.
        assertEquals(-0.07 * 0.9 * 0.99, fast.m_20184_().f_82480_, 1e-9);
        assertSame(SOFT, at(3, 1, 16).m_60734_());
        // The first stone's pre-move speed, about 0.803, breaks its block; about 0.406 doesn't.
        assertSame(SOFT, at(3, 1, 18).m_60734_());
    }
}
