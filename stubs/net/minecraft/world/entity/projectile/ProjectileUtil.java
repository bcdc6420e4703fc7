// Stand-in for Minecraft's ProjectileUtil (plain, written from the mod's callers).
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {}

    public static EntityHitResult m_37304_(Level level, Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
        Entity best = null;
        Vec3 bestAt = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : level.m_6249_(shooter, box, filter)) {
            AABB grown = e.m_20191_().m_82400_(0.3);
            Optional<Vec3> at = grown.clip(from, to);
            if (at.isPresent() && from.m_82554_(at.get()) < bestDist) {
                best = e;
                bestAt = at.get();
                bestDist = from.m_82554_(bestAt);
            }
        }
        return best == null ? null : new EntityHitResult(best, bestAt);
    }
}
