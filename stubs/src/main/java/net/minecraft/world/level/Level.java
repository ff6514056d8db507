// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
	public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_nether"));

	protected final List<Entity> entities = new ArrayList<>();
	private final List<AABB> solidBoxes = new ArrayList<>();
	private final ResourceKey<Level> dimension;
	private final boolean clientSide;

	protected Level(ResourceKey<Level> dimension, boolean clientSide) {
		this.dimension = dimension;
		this.clientSide = clientSide;
	}

	public boolean isClientSide() {
		return clientSide;
	}

	public ResourceKey<Level> dimension() {
		return dimension;
	}

	public void addSolidBox(AABB box) {
		solidBoxes.add(box);
	}

	/**
	 * Tests only boxes added through addSolidBox, ignoring the block, fluid and entity settings,
	 * unlike Minecraft, which walks the world's blocks.
	 */
	public HitResult clip(ClipContext context) {
		Vec3 from = context.from();
		HitResult result = new HitResult(context.to(), HitResult.Type.MISS);
		for (AABB box : solidBoxes) {
			Vec3 hit = box.clip(from, context.to()).orElse(null);
			if (hit != null && from.distanceTo(hit) < from.distanceTo(result.getLocation())) {
				result = new HitResult(hit, HitResult.Type.BLOCK);
			}
		}
		return result;
	}

	public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
		return entities.stream().filter(entity -> entity != except && entity.getBoundingBox().intersects(box) && filter.test(entity)).toList();
	}
}
