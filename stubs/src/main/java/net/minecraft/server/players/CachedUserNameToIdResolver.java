// Stand-in for Minecraft's name cache.
package net.minecraft.server.players;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

public class CachedUserNameToIdResolver {
	/**
	 * Memory only; nothing is saved to disk.
	 */
	private final Map<UUID, NameAndId> entries = new HashMap<>();

	public void add(NameAndId nameAndId) {
		entries.put(nameAndId.id(), nameAndId);
	}

	public Optional<NameAndId> get(UUID uuid) {
		return Optional.ofNullable(entries.get(uuid));
	}
}
