// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	private final MinecraftServer server;

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(dimension, false);
		this.server = server;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public Entity getEntity(UUID uuid) {
		return entities.stream().filter(entity -> entity.getUUID().equals(uuid)).findFirst().orElse(null);
	}

	public List<ServerPlayer> players() {
		return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
	}

	/** Every player here tracks every other entity here. */
	public boolean addFreshEntity(Entity entity) {
		for (Entity other : List.copyOf(entities)) {
			if (entity instanceof ServerPlayer player) {
				EntityTrackingEvents.START_TRACKING.invoker().onStartTracking(other, player);
			}
			if (other instanceof ServerPlayer player) {
				EntityTrackingEvents.START_TRACKING.invoker().onStartTracking(entity, player);
			}
		}
		// Always true, even for a repeated UUID, which the game would refuse.
		return entities.add(entity);
	}
}
