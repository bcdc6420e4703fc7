// Stand-in for Minecraft's Level (plain, written from the mod's callers).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements BlockGetter {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.create();
    public final List<Logged> sounds = new ArrayList<>(), particles = new ArrayList<>(), explosions = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();

    public record Logged(Object what, Vec3 at, int count) {}

    public enum ExplosionInteraction { TNT }

    protected Level(boolean clientSide) { f_46443_ = clientSide; }

    public boolean m_5776_() { return f_46443_; }
    public DamageSources damageSources() { return damageSources; }

    @Override
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        BlockState old = state.m_60795_() ? blocks.remove(pos) : blocks.put(pos, state);
        if (old != state) {
            blockEntities.remove(pos);
            if (state.m_60734_().hasBlockEntity()) blockEntities.put(pos, new BlockEntity(pos, state));
        }
        // Always true, even when the state is unchanged; Minecraft returns false when nothing
        // changed and also runs the neighbour updates skipped here.
        return true;
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public void m_46747_(BlockPos pos) { blockEntities.remove(pos); }

    /**
     * Drops only the block's own item and logs no sound or particles; Minecraft rolls the block's
     * loot table and fires the break level event.
     */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        m_46597_(pos, Blocks.f_50016_.m_49966_());
        Item item = state.m_60734_().m_5456_();
        if (drop && !f_46443_ && item != Items.f_41852_) {
            Vec3 c = Vec3.m_82512_(pos);
            m_7967_(new ItemEntity(this, c.f_82479_, c.f_82480_, c.f_82481_, new ItemStack(item)));
        }
        return true;
    }

    /**
     * Clears each non-air block with a non-negative destroy speed whose centre is within radius of
     * the centre, with none of Minecraft's blast-resistance rays, entity damage or drops; for
     * radius 4 at (0.5, 0.5, 0.5), cells from -4 to 4 on each axis are scanned.
     */
    public void m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        Vec3 centre = new Vec3(x, y, z);
        int r = (int) Math.ceil(radius);
        for (int bx = (int) Math.floor(x) - r; bx <= (int) Math.floor(x) + r; bx++)
            for (int by = (int) Math.floor(y) - r; by <= (int) Math.floor(y) + r; by++)
                for (int bz = (int) Math.floor(z) - r; bz <= (int) Math.floor(z) + r; bz++) {
                    BlockPos p = new BlockPos(bx, by, bz);
                    BlockState s = m_8055_(p);
                    if (!s.m_60795_() && s.m_60800_(this, p) >= 0 && Vec3.m_82512_(p).m_82554_(centre) <= radius)
                        m_46597_(p, Blocks.f_50016_.m_49966_());
                }
        explosions.add(new Logged(radius, centre, 1));
    }

    // Voxel walk along the segment: the first non-air cell entered, the start cell included.
    public BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 a = ctx.from, d = ctx.to.m_82546_(a);
        double[] o = {a.f_82479_, a.f_82480_, a.f_82481_}, dir = {d.f_82479_, d.f_82480_, d.f_82481_}, next = new double[3], step = new double[3];
        int[] cell = new int[3], sign = new int[3];
        for (int i = 0; i < 3; i++) {
            cell[i] = (int) Math.floor(o[i]);
            sign[i] = dir[i] > 0 ? 1 : dir[i] < 0 ? -1 : 0;
            step[i] = sign[i] == 0 ? Double.POSITIVE_INFINITY : 1 / Math.abs(dir[i]);
            next[i] = sign[i] == 0 ? Double.POSITIVE_INFINITY : (sign[i] > 0 ? cell[i] + 1 - o[i] : o[i] - cell[i]) * step[i];
        }
        double t = 0;
        while (t <= 1) {
            BlockPos p = new BlockPos(cell[0], cell[1], cell[2]);
            if (!m_8055_(p).m_60795_()) return new BlockHitResult(a.m_82549_(d.m_82490_(t)), p);
            int i = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
            t = next[i];
            cell[i] += sign[i];
            next[i] += step[i];
        }
        return BlockHitResult.miss(ctx.to);
    }

    public boolean m_7967_(Entity entity) { entities.add(entity); return true; }
    public List<Entity> getAllEntities() { return entities.stream().filter(Entity::m_6084_).toList(); }

    public Entity getEntity(int id) {
        for (Entity e : entities) if (e.m_19879_() == id) return e;
        return null;
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, e -> e != except && (filter == null || filter.test(e)));
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities)
            if (e.m_6084_() && type.isInstance(e) && e.m_20191_().intersects(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }

    // Passengers tick after every vehicle has moved, so they are placed where it is now.
    public void tick() {
        for (Entity e : entities.stream().sorted(Comparator.comparing((Entity x) -> x.getVehicle() != null)).toList()) {
            if (!e.m_6084_()) continue;
            e.f_19854_ = e.f_19790_ = e.m_20185_();
            e.f_19855_ = e.f_19791_ = e.m_20186_();
            e.f_19856_ = e.f_19792_ = e.m_20189_();
            e.f_19859_ = e.m_146908_();
            e.f_19860_ = e.m_146909_();
            e.f_19797_++;
            e.rideTick();
        }
        entities.removeIf(e -> !e.m_6084_());
    }

    /**
     * Only logs the sound; volume and pitch are dropped.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Logged(sound, Vec3.m_82512_(pos), 1));
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Logged(sound, new Vec3(x, y, z), 1));
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Logged(particle, new Vec3(x, y, z), 1));
    }
}
