// The start: plays the stand-in host's part (a level, a player, clicks and key presses) and
// prints what the mod's own code does with them. No game logic lives here.

import com.example.physics.ItemRegistration;
import com.example.physics.PhysicsEventHandler;
import com.example.physics.PhysicsMod;
import com.example.physics.PhysicsProjectileEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;

/**
 * Runs one scripted sequence end to end: pick up a block with the orb, charge and throw it, then
 * follow it until it stops, printing each stage. All steps share one level, one Minecraft instance
 * and the held projectile, so their order matters.
 */
public class PhysicsExample {

    public static void main(String[] args) {
        // Loading the mod first registers its items, entities and handlers; MAGIC_ORB.get() and
        // the posted click below depend on it.
        ModLoader.load(PhysicsMod.class, Dist.CLIENT);
        System.out.println("Loaded physics_projectiles on the client side");

        ServerLevel level = new ServerLevel();
        ClientLevel clientLevel = new ClientLevel(level);
        Block floor = new Block("example_floor", SoundType.f_56742_, 1.5f);
        // The floor spans x -4..4 and z -4..60 at y 0, so a throw along +z has ground under it for
        // its whole flight.
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 60; z++) level.m_46597_(new BlockPos(x, 0, z), floor.m_49966_());
        }
        // On top of the floor, two cells ahead of the player's feet at (0.5, 1, 0.5); this is
        // where the right-click lands.
        BlockPos target = new BlockPos(0, 1, 2);
        level.m_46597_(target, floor.m_49966_());

        ServerPlayer player = new ServerPlayer(level);
        player.m_6034_(0.5, 1.0, 0.5);
        // Pitch -20 tilts the look upward, so the throw has lift and flies far enough to bounce.
        player.setXRot(-20.0f);
        level.m_7967_(player);
        Minecraft mc = Minecraft.m_91087_();
        mc.level = clientLevel;
        mc.f_91074_ = new LocalPlayer(clientLevel, player);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistration.MAGIC_ORB.get()));

        // post returns whether the click was cancelled. With the orb in hand, the handler turns
        // the clicked block into a PhysicsProjectileEntity that the stream below finds, and
        // orElseThrow stops the run if none was spawned.
        boolean cancelled = MinecraftForge.EVENT_BUS.post(
                new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, target));
        PhysicsProjectileEntity held = level.getAllEntities().stream()
                .filter(e -> e instanceof PhysicsProjectileEntity).map(e -> (PhysicsProjectileEntity) e)
                .findFirst().orElseThrow();
        System.out.printf("Right-clicked %s at %s: picked up (click cancelled: %s), block there now %s%n",
                name(held), target, cancelled, BuiltInRegistries.f_256975_.getKey(level.m_8055_(target).m_60734_()));
        // One idle tick before the key goes down makes the press a fresh one; the tests show that
        // a key already down at pickup never charges.
        tick(level, mc);

        mc.f_91066_.f_92095_.setDown(true);
        // Holds the key for 25 ticks; the tests show 10 held ticks give ratio 0.5, and the throw
        // packet clamps the ratio to at most 1.
        for (int i = 0; i < 25; i++) tick(level, mc);
        mc.f_91066_.f_92095_.setDown(false);
        // The release is acted on in this tick, which sends the throw.
        tick(level, mc);
        System.out.printf("Use key held 25 ticks and released: thrown at %s (speed %.3f)%n",
                vec(held.m_20184_()), held.m_20184_().m_82553_());

        // Holds the last printed bounce count, so each new bounce is printed once.
        int bounces = 0;
        Vec3 last = held.m_20182_();
        // last keeps the position from before each tick; the loop ends when held.m_6084_() turns
        // false, when the block is placed, or after 600 ticks.
        for (int t = 0; t < 600 && held.m_6084_(); t++) {
            last = held.m_20182_();
            tick(level, mc);
            if (held.getBounceCount() != bounces) {
                bounces = held.getBounceCount();
                System.out.printf("Bounce %d at %s, velocity now %s%n", bounces, vec(held.m_20182_()), vec(held.m_20184_()));
            }
        }
        // Adding 0.5 to y points into the cell the object sat in: a rest height of 1.0 gives 1.5,
        // which lies in cell y 1, just above the floor.
        BlockPos rest = BlockPos.m_274561_(last.f_82479_, last.f_82480_ + 0.5, last.f_82481_);
        System.out.printf("Came to rest and was placed: %s at %s (still held by anyone: %s)%n",
                BuiltInRegistries.f_256975_.getKey(level.m_8055_(rest).m_60734_()), rest,
                !PhysicsEventHandler.HELD_BLOCKS.isEmpty());
    }

    /**
     * Server tick first, then client tick, the same order ModTestBase uses.
     */
    private static void tick(ServerLevel level, Minecraft mc) {
        level.tick();
        mc.tick();
    }

    private static String name(PhysicsProjectileEntity e) {
        return BuiltInRegistries.f_256975_.getKey(e.getThrownBlockState().m_60734_()).toString();
    }

    private static String vec(Vec3 v) {
        return String.format("(%.3f, %.3f, %.3f)", v.f_82479_, v.f_82480_, v.f_82481_);
    }
}
