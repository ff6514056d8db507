// Stand-in for Minecraft's AABB.
package net.minecraft.world.phys;

import java.util.Optional;

/**
 * Corners are stored as given, unlike Minecraft, which swaps them so no min is above its max.
 */
public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
	public AABB expandTowards(Vec3 direction) {
		return new AABB(minX + Math.min(0, direction.x()), minY + Math.min(0, direction.y()), minZ + Math.min(0, direction.z()),
				maxX + Math.max(0, direction.x()), maxY + Math.max(0, direction.y()), maxZ + Math.max(0, direction.z()));
	}

	public AABB inflate(double amount) {
		return new AABB(minX - amount, minY - amount, minZ - amount, maxX + amount, maxY + amount, maxZ + amount);
	}

	public boolean intersects(AABB other) {
		return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY
				&& minZ < other.maxZ && maxZ > other.minZ;
	}

	public Optional<Vec3> clip(Vec3 from, Vec3 to) {
		double[] min = {minX, minY, minZ};
		double[] max = {maxX, maxY, maxZ};
		double[] start = {from.x(), from.y(), from.z()};
		double[] delta = {to.x() - from.x(), to.y() - from.y(), to.z() - from.z()};
		double enter = 0;
		double exit = 1;
		for (int axis = 0; axis < 3; axis++) {
			if (delta[axis] == 0) {
				if (start[axis] < min[axis] || start[axis] > max[axis]) {
					return Optional.empty();
				}
				continue;
			}
			double first = (min[axis] - start[axis]) / delta[axis];
			double second = (max[axis] - start[axis]) / delta[axis];
			enter = Math.max(enter, Math.min(first, second));
			exit = Math.min(exit, Math.max(first, second));
		}
		return enter > exit ? Optional.empty() : Optional.of(from.add(new Vec3(delta[0], delta[1], delta[2]).scale(enter)));
	}
}
