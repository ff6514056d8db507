// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private final EntityType<?> type;
	private final Level level;
	private UUID uuid = UUID.randomUUID();
	private Vec3 position = new Vec3(0, 0, 0);
	private float yRot;
	private float xRot;

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	public UUID getUUID() {
		return uuid;
	}

	public void setUUID(UUID uuid) {
		this.uuid = uuid;
	}

	public EntityType<?> getType() {
		return type;
	}

	public Level level() {
		return level;
	}

	public void setPos(double x, double y, double z) {
		position = new Vec3(x, y, z);
	}

	public void setRot(float yRot, float xRot) {
		this.yRot = yRot;
		this.xRot = xRot;
	}

	public AABB getBoundingBox() {
		double halfWidth = type.width / 2.0;
		return new AABB(position.x() - halfWidth, position.y(), position.z() - halfWidth,
				position.x() + halfWidth, position.y() + type.height, position.z() + halfWidth);
	}

	public Vec3 getEyePosition(float partialTick) {
		// Eyes sit at 85% of the type's height for every type, so a player's are at 1.53, not the
		// game's 1.62.
		return new Vec3(position.x(), position.y() + type.height * 0.85, position.z());
	}

	/** Yaw 0 looks towards +z, yaw 90 towards -x; pitch 90 looks down. */
	public Vec3 getViewVector(float partialTick) {
		double pitch = Math.toRadians(xRot);
		double yaw = Math.toRadians(-yRot);
		return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	public boolean isPickable() {
		return false;
	}
}
