/*
 * Tests the mod's tools and client code against the stub game: the time watch, black hole, magic
 * orb and gravity wand on the server, and the charge overlay, item flags and projectile renderer
 * on the client. Each test drives the shared level, client level, player and mc from ModTestBase,
 * advances time with tick, and reads what the stubs record, such as level sounds and particles,
 * Tesselator batches and renderer call lists. Static state in PhysicsEventHandler and the
 * PhysicsConfig switches is read or set directly. Small helpers spawn mobs, read item flags, post
 * a logout and drop a block until its first bounce.
 */
package com.example.physics;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class ToolsAndClientTest extends ModTestBase {
    /**
     * Dropped in the config test, where it must bounce and then be placed back like an ordinary
     * block once special blocks are off.
     */
    static final Block GLASS = new Block("tc_glass", SoundType.f_56744_, 0.3f);
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
    /**
     * Property id that prop reads for each tool; the tests expect 1 while the tool is active and 0
     * otherwise.
     */
    static final ResourceLocation ACTIVE = new ResourceLocation("physics_projectiles", "active");

    /**
     * Compares by the distance between the two vectors, so all three axes share one 1e-6
     * tolerance; both vectors are printed on failure.
     */
    static void near(Vec3 want, Vec3 got) { assertEquals(0, want.m_82554_(got), 1e-6, want + " vs " + got); }

    LivingEntity mob(double x, double y, double z) {
        // The anonymous subclass makes a plain living target; it is placed before being added, so
        // it joins the level at the given spot.
        LivingEntity m = new LivingEntity(EntityType.PLAYER, level) {};
        m.m_6034_(x, y, z);
        level.m_7967_(m);
        return m;
    }

    /**
     * Calls the item's registered ACTIVE function with the client level and seed 0; a null holder
     * is read in the shield case as not in use.
     */
    float prop(Item item, ItemStack stack, LivingEntity holder) { return ItemProperties.get(item, ACTIVE).call(stack, client, holder, 0); }

    /**
     * Posts the server player's logout on the Forge bus; the held-block and held-entity maps must
     * be empty afterwards.
     */
    void logout() { MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player)); }

    @Test
    void timeWatchParksAndRestoresMomentum() {
        PhysicsProjectileEntity p = launch(FLOOR.m_49966_(), new Vec3(0.5, 5, 4.5), new Vec3(0, 0, 0.6));
        Item watch = ItemRegistration.TIME_WATCH.get();
        hold(watch);
        // First use stops time and plays a sound; three ticks while stopped must leave the throw
        // with zero motion at its launch point.
        watch.m_7203_(level, player, MAIN);
        assertTrue(PhysicsEventHandler.TIME_STOPPED);
        assertTrue(level.sounds.stream().anyMatch(l -> l.what() == SoundEvents.f_11699_));
        tick(3);
        near(Vec3.f_82478_, p.m_20184_());
        near(new Vec3(0.5, 5, 4.5), p.m_20182_());
        watch.m_7203_(level, player, MAIN);
        assertFalse(PhysicsEventHandler.TIME_STOPPED);
        tick(1);
        // the parked 0.6 comes back, stone gravity 0.07 is added, then air drag 0.99
        near(new Vec3(0.5, 4.93, 5.1), p.m_20182_());
        // Position takes the undamped step (0, -0.07, 0.6), reaching z 4.5 + 0.6 = 5.1; drag shows
        // only in the stored motion, 0.6 * 0.99 = 0.594.
        near(new Vec3(0, -0.07 * 0.99, 0.594), p.m_20184_());
    }

    @Test
    void blackHoleHangsRipsPullsAndPops() {
        PhysicsProjectileEntity q = launch(FLOOR.m_49966_(), new Vec3(4.5, 1.5, 1.5), Vec3.f_82478_);
        q.m_20242_(true);
        LivingEntity m = mob(-2.5, 1, 1.5);
        m.m_20242_(true);
        // Pitch 45 looks downward, and the hole must start with 1.5 times the look vector as its
        // motion.
        player.setXRot(45);
        Item item = ItemRegistration.BLACK_HOLE.get();
        hold(item);
        item.m_7203_(level, player, MAIN);
        BlackHoleEntity h = all(BlackHoleEntity.class).get(0);
        near(player.m_20154_().m_82490_(1.5), h.m_20184_());
        // At most 20 ticks, stopping as soon as the hole's motion is zero; from then on it must
        // hang in place.
        for (int t = 0; t < 20 && h.m_20184_().m_82556_() > 0; t++) tick(1);
        near(Vec3.f_82478_, h.m_20184_());
        assertTrue(h.m_20068_());
        Vec3 c = h.m_20182_(), d = c.m_82546_(m.m_20182_());
        // Pull is the unit vector to the centre times 0.4 * max(0.1, (7 - d) / 7): at d = 3.5 that
        // is 0.2, and past d = 6.3 the floor keeps it at 0.04.
        near(d.m_82541_().m_82490_(Math.max(0.1, (7 - d.m_82553_()) / 7) * 0.4), m.m_20184_());
        int n = 0;
        // Scans a 17 by 33 window of the floor at y 0: a block must be air exactly when its centre
        // is within 4.5 of the hole; n counts those.
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 24; z++) {
                BlockPos bp = new BlockPos(x, 0, z);
                boolean in = c.m_82554_(Vec3.m_82512_(bp)) <= 4.5;
                assertEquals(in, level.m_8055_(bp).m_60795_(), bp.toString());
                if (in) n++;
            }
        }
        // Each removed block must come back as one throw other than q, carrying the floor state at
        // y 0.25 with both checked flags false.
        List<PhysicsProjectileEntity> free = all(PhysicsProjectileEntity.class).stream().filter(e -> e != q).toList();
        assertTrue(n > 0);
        assertEquals(n, free.size());
        assertTrue(free.stream().allMatch(e -> !e.f_19794_ && !e.m_20068_() && e.m_20186_() == 0.25
                && e.getThrownBlockState() == FLOOR.m_49966_()));
        // The hole survives 58 more ticks and is gone on the next, leaving a particle burst.
        tick(58);
        assertTrue(h.m_6084_());
        tick(1);
        assertFalse(h.m_6084_());
        assertTrue(level.particles.stream().anyMatch(l -> l.what() == ParticleTypes.f_123812_));
        // The pop flings q at a speed from 4 up to 6; a positive dot product with q minus the
        // centre means it moves away from the hole.
        double s = q.m_20184_().m_82553_();
        assertTrue(s >= 4 && s < 6, "speed " + s);
        assertTrue(q.m_20184_().m_82526_(q.m_20182_().m_82546_(c)) > 0);
    }

    @Test
    void savedThrowSurvivesLoadAndClientCopyLerps() {
        BlockState chest = Blocks.f_50087_.m_49966_();
        // A thrown chest with a stone stack; its block-entity tag carries 5 stone in slot 3 so
        // that tag's save and load can be checked.
        PhysicsProjectileEntity p = new PhysicsProjectileEntity(level, null, new ItemStack(Blocks.STONE), chest);
        BlockEntity be = new BlockEntity(new BlockPos(0, 0, 0), chest);
        be.items.set(3, new ItemStack(Blocks.STONE, 5));
        p.setBlockEntityData(be.m_187480_());
        p.m_6034_(0.5, 1.5, 4.5);
        p.m_20334_(0, -0.3, 0);
        level.m_7967_(p);
        PhysicsProjectileEntity c = (PhysicsProjectileEntity) client.getEntity(p.m_19879_());
        assertNotSame(p, c);
        assertSame(chest, c.getThrownBlockState());
        assertSame(Blocks.STONE.m_5456_(), c.getThrownStack().m_41720_());
        tick(1);
        // three lerp steps plus one: the first client tick covers a quarter of the gap
        assertEquals(1.5 + (p.m_20186_() - 1.5) / 4, c.m_20186_(), 1e-9);
        // Falling from 1.5, the copy trails above the server: if the server has dropped 0.4, the
        // copy shows 1.5 - 0.4 / 4 = 1.4.
        assertTrue(c.m_20186_() > p.m_20186_());
        tick(1);
        // The second tick brings the first bounce, so the saved tag must carry a bounce count of
        // 1.
        assertEquals(1, p.getBounceCount());
        CompoundTag tag = new CompoundTag();
        p.m_7380_(tag);
        // The loaded entity is built from the registered type, then must recover stack, state,
        // bounces and the block-entity tag.
        PhysicsProjectileEntity l = new PhysicsProjectileEntity(EntityRegistration.PHYSICS_PROJECTILE.get(), level);
        l.m_7378_(tag);
        assertSame(Blocks.STONE.m_5456_(), l.getThrownStack().m_41720_());
        assertSame(chest, l.getThrownBlockState());
        assertEquals(1, l.getBounceCount());
        BlockEntity back = new BlockEntity(new BlockPos(0, 0, 0), chest);
        back.m_142466_(l.getBlockEntityData());
        assertEquals(5, back.items.get(3).getCount());
    }

    @Test
    void logoutReleasesHeldBlockAndEntity() {
        BlockPos at = new BlockPos(0, 1, 3);
        level.m_46597_(at, Blocks.f_50087_.m_49966_());
        level.m_7702_(at).items.set(0, new ItemStack(FLOOR, 5));
        hold(ItemRegistration.MAGIC_ORB.get());
        // Right-clicking the chest with the orb picks it up as throw v and records one held block.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, MAIN, at));
        PhysicsProjectileEntity v = all(PhysicsProjectileEntity.class).get(0);
        assertEquals(1, PhysicsEventHandler.HELD_BLOCKS.size());
        tick(1);
        logout();
        assertTrue(PhysicsEventHandler.HELD_BLOCKS.isEmpty());
        // the carried chest falls and is placed again with what it held
        for (int i = 0; i < 100 && v.m_6084_(); i++) tick(1);
        // Up to 100 ticks are given for v to land; the chest must be back at its first position
        // with the 5 items in slot 0.
        assertSame(Blocks.f_50087_, level.m_8055_(at).m_60734_());
        assertEquals(5, level.m_7702_(at).items.get(0).getCount());
        LivingEntity m = mob(0.5, 1, 2.5);
        Item wand = ItemRegistration.GRAVITY_WAND.get();
        hold(wand);
        wand.m_7203_(level, player, MAIN);
        tick(1);
        // After one tick the wand has set both flags on the mob; logout must clear them and empty
        // the held entities.
        assertTrue(m.m_20068_() && m.f_19794_);
        logout();
        assertFalse(m.m_20068_() || m.f_19794_);
        assertTrue(PhysicsEventHandler.HELD_ENTITIES.isEmpty());
    }

    @Test
    void clientVisualsFollowChargeFlagsAndStack() {
        Tesselator t = Tesselator.m_85913_();
        IGuiOverlay overlay = RegisterGuiOverlaysEvent.OVERLAYS.get("throw_charge");
        t.drawn.clear();
        overlay.render(new ForgeGui(), new GuiGraphics(), 0, 200, 100);
        assertTrue(t.drawn.isEmpty());
        Item orb = ItemRegistration.MAGIC_ORB.get(), wand = ItemRegistration.GRAVITY_WAND.get();
        Item watch = ItemRegistration.TIME_WATCH.get(), shield = ItemRegistration.KINETIC_SHIELD.get();
        // Orb, wand and watch each read 0 at first; the hold and time sync packets turn each to 1,
        // so the sum becomes 3.
        assertEquals(0, prop(orb, new ItemStack(orb), null) + prop(wand, new ItemStack(wand), null) + prop(watch, new ItemStack(watch), null));
        NetworkHandler.sendToPlayer(player, new NetworkHandler.HoldSyncPacket(true));
        NetworkHandler.sendToAll(new NetworkHandler.TimeSyncPacket(true));
        assertEquals(3, prop(orb, new ItemStack(orb), null) + prop(wand, new ItemStack(wand), null) + prop(watch, new ItemStack(watch), null));
        mc.tick();
        // After one tick the key is held for 15 ticks, giving the charge ratio 0.75 the arc checks
        // use.
        mc.f_91066_.f_92095_.setDown(true);
        for (int i = 0; i < 15; i++) mc.tick();
        t.drawn.clear();
        overlay.render(new ForgeGui(), new GuiGraphics(), 0, 200, 100);
        assertEquals(2, t.drawn.size());
        // ratio 0.75: a 135 degree arc of 27 five-degree quads, r = 191, g = 127
        List<BufferBuilder.Vertex> arc = t.drawn.get(1);
        // 27 quads of 4 vertices give 108.
        assertEquals(108, arc.size());
        assertTrue(arc.stream().allMatch(v -> v.r() == 191 && v.g() == 127 && v.b() == 0 && v.a() == 255));
        // A 200 by 100 screen puts the centre at (100, 50); the last vertex is at radius 13 and 45
        // degrees, so the 135 degree arc starts at -90, straight up on a screen whose y grows
        // downward.
        assertEquals(100 + 13 * Math.cos(Math.PI / 4), arc.get(107).x(), 1e-3);
        assertEquals(50 + 13 * Math.sin(Math.PI / 4), arc.get(107).y(), 1e-3);
        ItemStack used = new ItemStack(shield);
        mc.f_91074_.setItemInHand(MAIN, used);
        // Using the shield on the client flags only that stack in that player's hand: a fresh
        // stack or a null holder reads 0.
        shield.m_7203_(client, mc.f_91074_, MAIN);
        assertEquals(1, prop(shield, used, mc.f_91074_));
        assertEquals(0, prop(shield, new ItemStack(shield), mc.f_91074_) + prop(shield, used, null));
        EntityRenderer<PhysicsProjectileEntity> r = EntityRenderers.get(EntityRegistration.PHYSICS_PROJECTILE.get())
                .create(new EntityRendererProvider.Context());
        var blocks = mc.m_91289_().rendered;
        var items = mc.getItemRenderer().rendered;
        blocks.clear();
        items.clear();
        // A block stack is drawn as that block's default state with no item; the orb stack goes to
        // the item renderer and draws no block.
        r.m_7392_(new PhysicsProjectileEntity(level, null, new ItemStack(FLOOR)), 0, 0, new PoseStack(), null, 0);
        assertEquals(List.of(FLOOR.m_49966_()), blocks.stream().map(b -> b.what()).toList());
        assertTrue(items.isEmpty());
        blocks.clear();
        r.m_7392_(new PhysicsProjectileEntity(level, null, new ItemStack(orb)), 0, 0, new PoseStack(), null, 0);
        assertTrue(blocks.isEmpty());
        assertEquals(List.of(orb), items.stream().map(i -> ((ItemStack) i.what()).m_41720_()).toList());
    }

    /**
     * Clears recorded effects first, then drops block b from y 3 at 0.8 per tick and waits up to
     * 10 ticks, so the lists hold only this fall up to its first bounce.
     */
    PhysicsProjectileEntity drop(Block b, double x) {
        level.sounds.clear();
        level.particles.clear();
        PhysicsProjectileEntity p = launch(b.m_49966_(), new Vec3(x, 3, 4.5), new Vec3(0, -0.8, 0));
        for (int i = 0; i < 10 && p.getBounceCount() == 0; i++) tick(1);
        assertEquals(1, p.getBounceCount());
        return p;
    }

    @Test
    void configSwitchesSilenceEffectsAndSpecialBlocks() {
        // Sounds and trail off: the fall must make no sound, at least one multi-particle burst and
        // no single trail particle.
        PhysicsConfig.ENABLE_SOUNDS.set(false);
        PhysicsConfig.ENABLE_TRAIL.set(false);
        drop(FLOOR, -3.5).m_146870_();
        assertTrue(level.sounds.isEmpty());
        // trail puffs are single particles; impact bursts are speed * 8 of them
        assertTrue(level.particles.stream().anyMatch(l -> l.count() > 1));
        assertTrue(level.particles.stream().noneMatch(l -> l.count() == 1));
        PhysicsConfig.ENABLE_SOUNDS.set(true);
        // Sounds back on, particles off: sound returns while no particle at all is recorded,
        // bursts included.
        PhysicsConfig.ENABLE_PARTICLES.set(false);
        drop(FLOOR, 3.5).m_146870_();
        assertFalse(level.sounds.isEmpty());
        assertTrue(level.particles.isEmpty());
        // With special blocks off, glass is still alive and rising after its first hit, and within
        // 200 ticks settles as a placed block at (0, 1, 4).
        PhysicsConfig.ENABLE_SPECIAL_BLOCKS.set(false);
        PhysicsProjectileEntity g = drop(GLASS, 0.5);
        assertTrue(g.m_6084_() && g.m_20184_().f_82480_ > 0);
        for (int i = 0; i < 200 && g.m_6084_(); i++) tick(1);
        assertSame(GLASS.m_49966_(), level.m_8055_(new BlockPos(0, 1, 4)));
    }
}
