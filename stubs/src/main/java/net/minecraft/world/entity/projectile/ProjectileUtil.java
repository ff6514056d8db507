// Stand-in for Minecraft's ProjectileUtil.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {

	public static EntityHitResult getEntityHitResult(Entity shooter, Vec3 from, Vec3 to, AABB box,
			Predicate<Entity> filter, double maxDistanceSqr) {
		EntityHitResult nearest = null;
		double nearestDistanceSqr = maxDistanceSqr;
		for (Entity entity : shooter.level().getEntities(shooter, box, filter)) {
			// Entity boxes are clipped as they are, unlike Minecraft, which first inflates each by
			// the entity's pick radius.
			Optional<Vec3> hit = entity.getBoundingBox().clip(from, to);
			double distanceSqr = hit.map(point -> Math.pow(from.distanceTo(point), 2)).orElse(Double.MAX_VALUE);
			if (distanceSqr < nearestDistanceSqr) {
				nearest = new EntityHitResult(entity, hit.get());
				nearestDistanceSqr = distanceSqr;
			}
		}
		return nearest;
	}
}
