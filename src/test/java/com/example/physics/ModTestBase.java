package com.example.physics;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * The mod is loaded once per JVM on the client side; each test gets a fresh server level with a
 * stone-sounding floor at y = 0, its client mirror, and a player standing at (0.5, 1, 0.5)
 * looking along +z.
 */
abstract class ModTestBase {
    static final Block FLOOR = new Block("test_floor", SoundType.f_56742_, 1.5f);

    ServerLevel level;
    ClientLevel client;
    ServerPlayer player;
    Minecraft mc;

    @BeforeAll
    static void loadMod() {
        ModLoader.load(PhysicsMod.class, Dist.CLIENT);
    }

    @BeforeEach
    void freshWorld() {
        PhysicsEventHandler.HELD_BLOCKS.clear();
        PhysicsEventHandler.HELD_ENTITIES.clear();
        PhysicsEventHandler.TIME_STOPPED = false;
        PhysicsConfig.LAUNCH_POWER.set(1.8);
        PhysicsConfig.ENABLE_SOUNDS.set(true);
        PhysicsConfig.ENABLE_PARTICLES.set(true);
        PhysicsConfig.ENABLE_TRAIL.set(true);
        PhysicsConfig.ENABLE_SPECIAL_BLOCKS.set(true);
        level = new ServerLevel();
        client = new ClientLevel(level);
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 24; z++) level.m_46597_(new BlockPos(x, 0, z), FLOOR.m_49966_());
        }
        player = new ServerPlayer(level);
        player.m_6034_(0.5, 1.0, 0.5);
        level.m_7967_(player);
        mc = Minecraft.m_91087_();
        mc.level = client;
        mc.f_91074_ = new LocalPlayer(client, player);
        mc.f_91066_.f_92095_.setDown(false);
        ClientPhysicsHandler.setHoldingObject(false);
        // One idle client tick clears the handler's key-edge state left by an earlier test.
        mc.tick();
    }

    /** Server tick, then client tick, as the game runs them. */
    void tick(int n) {
        for (int i = 0; i < n; i++) {
            level.tick();
            mc.tick();
        }
    }

    void hold(net.minecraft.world.item.Item item) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
    }

    /** A free-flying block, as the wand or a black hole leaves one. */
    PhysicsProjectileEntity launch(BlockState state, Vec3 pos, Vec3 velocity) {
        PhysicsProjectileEntity e = new PhysicsProjectileEntity(level, null, new ItemStack(state.m_60734_()), state);
        e.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        e.m_20256_(velocity);
        level.m_7967_(e);
        return e;
    }

    <T> List<T> all(Class<T> type) {
        return level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }
}
