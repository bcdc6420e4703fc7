/*
 * Tests the orb's pick-up, hold, throw and drop cycle, along with mod loading, the material lookup
 * in BlockPhysicsProperties and the clamping of the throw packet's ratio. pick places a block at
 * AT, clicks it with the orb and returns a projectile from all(). The tests then drive the use key
 * through mc.f_91066_.f_92095_ and tick, or send NetworkHandler packets directly. They check
 * HELD_BLOCKS, ClientPhysicsHandler's flags and the velocities of the projectile and the player.
 * LAUNCH_POWER is 1.8 unless a test sets it.
 */
package com.example.physics;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import org.junit.jupiter.api.Test;

class PickupAndThrowTest extends ModTestBase {
    /**
     * Sits on the floor, two cells ahead of the player along +z.
     */
    static final BlockPos AT = new BlockPos(0, 1, 2);

    static ResourceLocation rl(String path) {
        return new ResourceLocation("physics_projectiles", path);
    }

    /**
     * Returns whether the right-click was cancelled.
     */
    boolean click(BlockPos pos) {
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos));
    }

    PhysicsProjectileEntity pick(BlockState state) {
        level.m_46597_(AT, state);
        hold(ItemRegistration.MAGIC_ORB.get());
        assertTrue(click(AT));
        List<PhysicsProjectileEntity> held = all(PhysicsProjectileEntity.class);
        return held.get(held.size() - 1);
    }

    static void assertVec(double x, double y, double z, Vec3 v) {
        assertEquals(x, v.f_82479_, 1e-6);
        assertEquals(y, v.f_82480_, 1e-6);
        assertEquals(z, v.f_82481_, 1e-6);
    }

    @Test
    void loadingRegistersItemsEntitiesTabMessagesAndConfig() throws Exception {
        List<Class<?>> kinds = List.of(MagicOrbItem.class, GravityWandItem.class, BlackHoleItem.class, TimeWatchItem.class, KineticShieldItem.class);
        List<String> names = List.of("magic_orb", "magic_wand", "black_hole", "time_watch", "kinetic_shield");
        // Each of the five names must resolve to the item class at the same index.
        for (int i = 0; i < 5; i++) assertInstanceOf(kinds.get(i), BuiltInRegistries.ITEM.get(rl(names.get(i))), names.get(i));
        assertInstanceOf(PhysicsProjectileEntity.class, BuiltInRegistries.ENTITY_TYPE.get(rl("physics_projectile")).create(level));
        assertInstanceOf(BlackHoleEntity.class, BuiltInRegistries.ENTITY_TYPE.get(rl("black_hole_entity")).create(level));

        var tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(rl("physics_tab"));
        assertEquals("itemGroup.physics_projectiles", tab.getDisplayName().getString());
        assertSame(BuiltInRegistries.ITEM.get(rl("magic_orb")), tab.getIconItem().m_41720_());
        // The tab lists exactly these five items, in this order.
        assertEquals(names.stream().map(n -> BuiltInRegistries.ITEM.get(rl(n))).toList(),
                tab.getDisplayItems().stream().map(ItemStack::m_41720_).toList());
        // The language file must contain the tab's title key.
        try (var lang = getClass().getResourceAsStream("/assets/physics_projectiles/lang/en_us.json")) {
            assertTrue(new String(lang.readAllBytes(), StandardCharsets.UTF_8).contains("\"itemGroup.physics_projectiles\""));
        }

        // All five message types are sent toward the server, so each must be registered and
        // handled there.
        NetworkHandler.sendToServer(new NetworkHandler.ThrowPacket(1f));
        NetworkHandler.sendToServer(new NetworkHandler.DropPacket());
        NetworkHandler.sendToServer(new NetworkHandler.WandPullPacket());
        NetworkHandler.sendToServer(new NetworkHandler.HoldSyncPacket(true));
        NetworkHandler.sendToServer(new NetworkHandler.TimeSyncPacket(true));
        // the server ignores the two messages only it may send
        assertFalse(ClientPhysicsHandler.isHoldingObject());
        assertFalse(PhysicsEventHandler.TIME_STOPPED);

        // The COMMON config registered at load must be PhysicsConfig.SPEC itself.
        assertSame(PhysicsConfig.SPEC, ModLoadingContext.get().getConfig(ModConfig.Type.COMMON));
    }

    @Test
    void orbPicksUpClickedBlockWithItsContentsAndWandAloneOnlyCancels() {
        // The container is clicked first with the wand, which cancels the click but leaves the
        // block and spawns nothing.
        level.m_46597_(AT, Blocks.f_50087_.m_49966_());
        level.m_7702_(AT).items.set(0, new ItemStack(Items.f_42575_, 5));
        hold(ItemRegistration.GRAVITY_WAND.get());
        assertTrue(click(AT));
        assertSame(Blocks.f_50087_, level.m_8055_(AT).m_60734_());
        assertTrue(all(PhysicsProjectileEntity.class).isEmpty());

        // The orb then takes the block away, and the projectile carries the contents as block
        // entity data with one Items entry of five.
        PhysicsProjectileEntity visual = pick(Blocks.f_50087_.m_49966_());
        assertTrue(level.m_8055_(AT).m_60795_());
        assertTrue(PhysicsEventHandler.HELD_BLOCKS.containsKey(player.m_20148_()));
        assertTrue(ClientPhysicsHandler.isHoldingObject());
        assertSame(Blocks.f_50087_, visual.getThrownBlockState().m_60734_());
        ListTag items = visual.getBlockEntityData().m_128437_("Items", 10);
        assertEquals(1, items.size());
        ItemStack kept = ItemStack.m_41712_(items.m_128728_(0));
        assertSame(Items.f_42575_, kept.m_41720_());
        assertEquals(5, kept.getCount());
        tick(1);
        Vec3 eye = player.m_146892_();
        // After one tick the held projectile hovers 2.5 ahead of the eye along +z and 0.25 below
        // it, with zero velocity.
        assertVec(eye.f_82479_, eye.f_82480_ - 0.25, eye.f_82481_ + 2.5, visual.m_20182_());
        assertVec(0, 0, 0, visual.m_20184_());
    }

    @Test
    void heldKeyNeedsFreshPressThenChargedReleaseThrowsWithRecoil() {
        // Power 2.0 makes the throw easy to read: at ratio 0.5 the forward speed is 2.0 * 0.5 =
        // 1.0.
        PhysicsConfig.LAUNCH_POWER.set(2.0);
        // The key is already down when the pickup happens, so 5 held ticks still leave the charge
        // at 0: no fresh press was seen.
        mc.f_91066_.f_92095_.setDown(true);
        PhysicsProjectileEntity visual = pick(FLOOR.m_49966_());
        tick(5);
        assertEquals(0f, ClientPhysicsHandler.getChargeRatio());
        mc.f_91066_.f_92095_.setDown(false);
        // Releasing that stale press doesn't throw, and the block stays held.
        tick(1);
        assertTrue(PhysicsEventHandler.HELD_BLOCKS.containsKey(player.m_20148_()));
        mc.f_91066_.f_92095_.setDown(true);
        tick(10);
        // A fresh press held for 10 ticks gives ratio 0.5.
        assertEquals(0.5f, ClientPhysicsHandler.getChargeRatio(), 1e-6);
        mc.f_91066_.f_92095_.setDown(false);
        tick(1);
        assertFalse(PhysicsEventHandler.HELD_BLOCKS.containsKey(player.m_20148_()));
        assertFalse(ClientPhysicsHandler.isHoldingObject());
        assertFalse(visual.f_19794_);
        // The throw at ratio 0.5 moves 1.0 along +z and adds 0.08 upward.
        assertVec(0, 0.08, 2.0 * 0.5, visual.m_20184_());
        double weight = Math.max(0.2, BlockPhysicsProperties.of(FLOOR.m_49966_()).gravity() * 10);
        assertEquals(0, player.m_20184_().f_82479_, 1e-9);
        // Recoil pushes the player along -z by 0.2 times weight times ratio, where weight is the
        // material's gravity times 10, but at least 0.2.
        assertEquals(-0.2 * weight * 0.5, player.m_20184_().f_82481_, 1e-6);
        tick(1);
        // One more tick brings the client copy's velocity in line with the server's.
        assertEquals(visual.m_20184_(), client.getEntity(visual.m_19879_()).m_20184_());
    }

    @Test
    void leftClickDropsAndLosingTheToolEndsTheHold() {
        PhysicsProjectileEntity visual = pick(FLOOR.m_49966_());
        // A left-click into air drops the block: it leaves HELD_BLOCKS, the client flag clears,
        // and it gets 1.8 * 0.01 = 0.018 forward with no recoil.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(player));
        assertFalse(PhysicsEventHandler.HELD_BLOCKS.containsKey(player.m_20148_()));
        assertFalse(ClientPhysicsHandler.isHoldingObject());
        assertFalse(visual.f_19794_);
        assertVec(0, 0, 1.8 * 0.01, visual.m_20184_());
        assertVec(0, 0, 0, player.m_20184_());

        PhysicsProjectileEntity second = pick(FLOOR.m_49966_());
        // Putting a different item in the main hand ends the hold on the next tick.
        hold(Items.f_42575_);
        tick(1);
        assertFalse(PhysicsEventHandler.HELD_BLOCKS.containsKey(player.m_20148_()));
        assertFalse(ClientPhysicsHandler.isHoldingObject());
        assertFalse(second.f_19794_);
    }

    @Test
    void thrownBlockBouncesByMaterialAndRestsPlacedOrDropped() {
        BlockPhysicsProperties p = BlockPhysicsProperties.of(FLOOR.m_49966_());
        // Starts at y 3 with a slow +z drift, so it falls, bounces on the floor and then settles.
        PhysicsProjectileEntity e = launch(FLOOR.m_49966_(), new Vec3(4.5, 3, 8.5), new Vec3(0, 0, 0.15));
        Vec3 last = e.m_20182_();
        boolean bounced = false;
        for (int t = 0; t < 300 && e.m_6084_(); t++) {
            // preY is the downward speed the impact sees: the current y velocity minus this tick's
            // gravity, before any bounce.
            double preY = e.m_20184_().f_82480_ - p.gravity();
            last = e.m_20182_();
            tick(1);
            if (!bounced && e.getBounceCount() == 1) {
                bounced = true;
                assertTrue(preY < -0.1);
                // On the first bounce y flips and scales by the material's bounceFactor, and the
                // impact was faster than 0.1 downward.
                assertEquals(-preY * p.bounceFactor(), e.m_20184_().f_82480_, 1e-9);
            }
        }
        assertTrue(bounced);
        assertTrue(all(PhysicsProjectileEntity.class).isEmpty());
        // It settles on the floor top at y 1.0, and its block is placed in the cell at y 1.
        assertEquals(1.0, last.f_82480_, 1e-6);
        assertSame(FLOOR, level.m_8055_(BlockPos.m_274561_(last.f_82479_, last.f_82480_ + 0.5, last.f_82481_)).m_60734_());

        // This block fills the cell the next projectile settles into, so that projectile isn't
        // placed: the block stays, and one drop of FLOOR's item appears instead.
        BlockPos web = new BlockPos(6, 1, 8);
        level.m_46597_(web, Blocks.f_50033_.m_49966_());
        launch(FLOOR.m_49966_(), new Vec3(6.5, 1.2, 8.5), Vec3.f_82478_);
        tick(40);
        assertTrue(all(PhysicsProjectileEntity.class).isEmpty());
        assertSame(Blocks.f_50033_, level.m_8055_(web).m_60734_());
        List<ItemEntity> drops = all(ItemEntity.class);
        assertEquals(1, drops.size());
        assertSame(FLOOR.m_5456_(), drops.get(0).getItem().m_41720_());
    }

    @Test
    void materialLookupTriesExactBlocksBeforeSoundGroupsThenFallingThenDefault() {
        // These four blocks map to ICE by exact match, before any sound-group check.
        for (Block b : List.of(Blocks.f_50126_, Blocks.f_50354_, Blocks.f_50568_, Blocks.f_50449_))
            assertSame(BlockPhysicsProperties.ICE, BlockPhysicsProperties.of(b.m_49966_()));
        assertSame(BlockPhysicsProperties.GLASS, BlockPhysicsProperties.of(new Block("pt_glassy", SoundType.f_56744_, 0.3f).m_49966_()));
        assertSame(BlockPhysicsProperties.SLIME, BlockPhysicsProperties.of(Blocks.f_50374_.m_49966_()));
        assertSame(BlockPhysicsProperties.HONEY, BlockPhysicsProperties.of(Blocks.f_50719_.m_49966_()));
        assertSame(BlockPhysicsProperties.TNT_MAT, BlockPhysicsProperties.of(Blocks.f_50077_.m_49966_()));
        // A falling block with the wool sound maps by sound to WOOL. A falling block with an
        // unmatched sound falls back to SAND, while a plain block with such a sound, or null, gets
        // DEFAULT.
        assertSame(BlockPhysicsProperties.WOOL, BlockPhysicsProperties.of(new FallingBlock("pt_falling_wool", SoundType.f_56745_, 0.5f).m_49966_()));
        assertSame(BlockPhysicsProperties.SAND, BlockPhysicsProperties.of(new FallingBlock("pt_falling_odd", SoundType.SLIME_BLOCK, 0.5f).m_49966_()));
        assertSame(BlockPhysicsProperties.DEFAULT, BlockPhysicsProperties.of(new Block("pt_odd", SoundType.HONEY_BLOCK, 1f).m_49966_()));
        assertSame(BlockPhysicsProperties.DEFAULT, BlockPhysicsProperties.of(null));
    }

    @Test
    void throwPacketClampsItsRatio() {
        // Recoil expected at full ratio, by the same formula as the charged-throw test.
        double recoil = -0.2 * Math.max(0.2, BlockPhysicsProperties.of(FLOOR.m_49966_()).gravity() * 10);
        // NaN and the negative ratio act like 0, and 1.7 acts like 1.
        float[] sent = {Float.NaN, -0.2f, 1.7f};
        // Each row holds throw y, throw z and player z. Ratio 0 acts as the left-click drop, 0.018
        // forward with no lift and no recoil; ratio 1 gives 0.08 lift, 1.8 forward and the full
        // recoil.
        double[][] want = {{0, 0.018, 0}, {0, 0.018, 0}, {0.08, 1.8, recoil}};
        for (int i = 0; i < 3; i++) {
            // Each round picks a fresh block, since the previous packet ended the hold.
            PhysicsProjectileEntity e = pick(FLOOR.m_49966_());
            NetworkHandler.sendToServer(new NetworkHandler.ThrowPacket(sent[i]));
            assertVec(0, want[i][0], want[i][1], e.m_20184_());
            assertEquals(want[i][2], player.m_20184_().f_82481_, 1e-6, "ratio " + sent[i]);
        }
    }
}
