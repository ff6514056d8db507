// Stand-in for Minecraft's ClientLevel.
package net.minecraft.client.multiplayer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	public ClientLevel(ResourceKey<Level> dimension) {
		super(dimension, true);
	}

	public void addEntity(Entity entity) {
		// Fires no ENTITY_LOAD event, unlike Fabric API.
		entities.add(entity);
	}

	public void removeEntity(Entity entity) {
		entities.remove(entity);
		ClientEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
	}
}
