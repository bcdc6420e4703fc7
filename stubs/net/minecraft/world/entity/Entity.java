// Stand-in for Minecraft's Entity (plain, written from the mod's callers).
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;
    private final EntityType<?> type;
    private final Level level;
    private int id = ++nextId;
    private UUID uuid = UUID.randomUUID();
    private Vec3 pos, velocity = Vec3.f_82478_;
    private AABB box;
    private float yRot, xRot;
    private boolean removed, noGravity, onGround;
    private int fireSeconds;
    private Entity vehicle;
    public final RandomSource f_19796_ = RandomSource.create();
    public final SynchedEntityData f_19804_;
    public double f_19854_, f_19855_, f_19856_, f_19790_, f_19791_, f_19792_;
    public float f_19859_, f_19860_, f_19789_;
    public int f_19797_;
    public boolean f_19794_, f_19812_, f_19862_, f_19863_, f_19864_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_6034_(0, 0, 0);
        f_19804_ = new SynchedEntityData(this);
        m_8097_();
    }

    protected abstract void m_8097_();
    protected void m_7380_(CompoundTag tag) {}
    protected void m_7378_(CompoundTag tag) {}

    public EntityType<?> getType() { return type; }
    public Level m_9236_() { return level; }
    public int m_19879_() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }

    public void m_8119_() { m_6075_(); }
    public void m_6075_() {}

    public Vec3 m_20182_() { return pos; }
    public double m_20185_() { return pos.f_82479_; }
    public double m_20186_() { return pos.f_82480_; }
    public double m_20189_() { return pos.f_82481_; }
    public BlockPos m_20183_() { return BlockPos.m_274561_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
    public AABB m_20191_() { return box; }
    public float m_20206_() { return type.getHeight(); }
    public float getEyeHeight() { return 0.85f * type.getHeight(); }
    public double m_20188_() { return pos.f_82480_ + getEyeHeight(); }
    public Vec3 m_146892_() { return new Vec3(pos.f_82479_, m_20188_(), pos.f_82481_); }
    public float m_20270_(Entity other) { return (float) pos.m_82554_(other.pos); }

    public void m_6034_(double x, double y, double z) {
        pos = new Vec3(x, y, z);
        double w = type.getWidth() / 2.0;
        box = new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w);
    }

    public void m_6453_(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
        m_6034_(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    public Vec3 m_20184_() { return velocity; }
    public void m_20256_(Vec3 v) { velocity = v; }
    public void m_20334_(double x, double y, double z) { velocity = new Vec3(x, y, z); }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public Vec3 m_20154_() { return direction(xRot, yRot); }

    protected static Vec3 direction(float xRot, float yRot) {
        double p = Math.toRadians(xRot), y = Math.toRadians(yRot);
        return new Vec3(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    public boolean m_20068_() { return noGravity; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public boolean m_20096_() { return onGround; }
    public void m_146870_() { removed = true; }
    public boolean isRemoved() { return removed; }
    public boolean m_6084_() { return !removed; }
    public boolean m_5833_() { return false; }
    public boolean m_6047_() { return false; }
    public boolean m_6087_() { return false; }
    /**
     * Stores the seconds as given; Minecraft converts them to ticks and never shortens a longer
     * burn.
     */
    public void m_20254_(int seconds) { fireSeconds = seconds; }
    public int getFireSeconds() { return fireSeconds; }
    public Entity getVehicle() { return vehicle; }

    /**
     * Does not add this entity to the vehicle's passengers or check whether it may ride, unlike
     * Minecraft.
     */
    public boolean m_20329_(Entity vehicle) {
        if (vehicle == null || vehicle == this) return false;
        this.vehicle = vehicle;
        return true;
    }

    // A passenger ticks with no velocity of its own, then sits on its vehicle, raised by the
    // vehicle's riding offset (three quarters of its height); a removed vehicle lets it go where it is.
    public void rideTick() {
        if (vehicle != null && !vehicle.m_6084_()) vehicle = null;
        if (vehicle == null) {
            m_8119_();
            return;
        }
        velocity = Vec3.f_82478_;
        m_8119_();
        m_6034_(vehicle.m_20185_(), vehicle.m_20186_() + vehicle.m_20206_() * 0.75, vehicle.m_20189_());
    }

    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public DamageSources m_269291_() { return level.damageSources(); }
    public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }

    /**
     * Blocks count only as full cubes and the box moves along Y, then X, then Z; Minecraft uses
     * real block shapes, entity collisions and step-up, and orders X and Z by size.
     */
    public void m_6478_(MoverType type, Vec3 d) {
        if (f_19794_) {
            m_6034_(pos.f_82479_ + d.f_82479_, pos.f_82480_ + d.f_82480_, pos.f_82481_ + d.f_82481_);
            return;
        }
        AABB b = box;
        double dy = sweep(b, 1, d.f_82480_);
        b = b.move(0, dy, 0);
        double dx = sweep(b, 0, d.f_82479_);
        b = b.move(dx, 0, 0);
        double dz = sweep(b, 2, d.f_82481_);
        m_6034_(pos.f_82479_ + dx, pos.f_82480_ + dy, pos.f_82481_ + dz);
        boolean hx = dx != d.f_82479_, hy = dy != d.f_82480_, hz = dz != d.f_82481_;
        f_19862_ = hx || hz;
        f_19863_ = hy;
        onGround = hy && d.f_82480_ < 0;
        if (onGround) f_19789_ = 0;
        else if (dy < 0) f_19789_ -= (float) dy;
        Vec3 v = velocity;
        m_20334_(hx ? 0 : v.f_82479_, hy ? 0 : v.f_82480_, hz ? 0 : v.f_82481_);
    }

    // How far the box can go along one axis before a face of a colliding full-cube cell stops it;
    // cells the box already overlaps are ignored.
    private double sweep(AABB b, int axis, double d) {
        if (d == 0) return 0;
        double[] lo = {b.f_82288_, b.f_82289_, b.f_82290_}, hi = {b.f_82291_, b.f_82292_, b.f_82293_};
        int[] from = new int[3], to = new int[3];
        for (int i = 0; i < 3; i++) {
            double l = lo[i], h = hi[i];
            if (i == axis) { if (d < 0) l += d; else h += d; }
            from[i] = (int) Math.floor(l);
            to[i] = (int) Math.ceil(h) - 1;
        }
        for (int x = from[0]; x <= to[0]; x++)
            for (int y = from[1]; y <= to[1]; y++)
                for (int z = from[2]; z <= to[2]; z++) {
                    if (!level.m_8055_(new BlockPos(x, y, z)).m_60734_().hasCollision()) continue;
                    int c = axis == 0 ? x : axis == 1 ? y : z;
                    if (d > 0 && c >= hi[axis] - 1e-7) d = Math.min(d, c - hi[axis]);
                    else if (d < 0 && c + 1 <= lo[axis] + 1e-7) d = Math.max(d, c + 1 - lo[axis]);
                }
        return d;
    }
}
