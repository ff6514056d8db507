// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;

public class Registry<T> {
	private final Map<Identifier, T> entries = new HashMap<>();

	public <V extends T> V register(Identifier id, V value) {
		// A repeated id overwrites silently; the game's registries reject duplicates.
		entries.put(id, value);
		return value;
	}

	public Optional<T> getOptional(Identifier id) {
		return Optional.ofNullable(entries.get(id));
	}

	public Identifier getKey(T value) {
		return entries.entrySet().stream().filter(entry -> entry.getValue() == value)
				.map(Map.Entry::getKey).findFirst().orElse(null);
	}
}
