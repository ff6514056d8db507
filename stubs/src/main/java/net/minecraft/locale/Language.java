// Stand-in for Minecraft's Language.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

public class Language {
	private static final Language INSTANCE = new Language();
	private final Map<String, String> translations = new HashMap<>();

	public static Language getInstance() {
		return INSTANCE;
	}

	/**
	 * Minecraft's Language has no such method; its translations come only from loaded language
	 * files.
	 */
	public void put(String key, String value) {
		translations.put(key, value);
	}

	public String getOrDefault(String key) {
		return translations.getOrDefault(key, key);
	}
}
