// Stand-in for Minecraft's ThrowableProjectile (plain, written from the mod's callers).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_(), level);
        m_5602_(shooter);
    }

    protected float m_7139_() { return 0.03f; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 from = m_20182_(), v = m_20184_();
        HitResult hit = m_9236_().m_45547_(new ClipContext(from, from.m_82549_(v), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this));
        // Entities beyond the block hit are out of reach, so the nearer of the two wins.
        Vec3 to = hit.m_6662_() == HitResult.Type.MISS ? from.m_82549_(v) : hit.m_82450_();
        // The owner is never a target here; Minecraft lets a projectile hit its owner once it has
        // left the owner's box.
        EntityHitResult entityHit = ProjectileUtil.m_37304_(m_9236_(), this, from, to, m_20191_().m_82369_(v).m_82400_(1.0),
                e -> !e.m_5833_() && e.m_6087_() && e != m_19749_());
        if (entityHit != null) hit = entityHit;
        if (hit.m_6662_() != HitResult.Type.MISS) m_6532_(hit);
        v = m_20184_();
        m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
        // Drag stays 0.99 even in water, where Minecraft uses 0.8.
        v = v.m_82490_(0.99);
        m_20256_(m_20068_() ? v : v.m_82520_(0, -m_7139_(), 0));
    }
}
