// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class CompoundTag {
	private final Map<String, Object> entries = new LinkedHashMap<>();

	public void putString(String key, String value) {
		entries.put(key, value);
	}

	public void put(String key, CompoundTag tag) {
		entries.put(key, tag);
	}

	public boolean contains(String key) {
		return entries.containsKey(key);
	}

	public String getStringOr(String key, String defaultValue) {
		return entries.get(key) instanceof String value ? value : defaultValue;
	}

	public Optional<CompoundTag> getCompound(String key) {
		return entries.get(key) instanceof CompoundTag tag ? Optional.of(tag) : Optional.empty();
	}

	public CompoundTag getCompoundOrEmpty(String key) {
		return getCompound(key).orElseGet(CompoundTag::new);
	}

	public void remove(String key) {
		entries.remove(key);
	}

	public boolean isEmpty() {
		return entries.isEmpty();
	}

	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		entries.forEach((key, value) -> copy.entries.put(key, value instanceof CompoundTag tag ? tag.copy() : value));
		return copy;
	}
}
