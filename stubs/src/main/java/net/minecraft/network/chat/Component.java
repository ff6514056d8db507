// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public final class Component {
	private final String text;
	private final Object[] args;
	private final boolean translatable;

	private Component(String text, Object[] args, boolean translatable) {
		this.text = text;
		this.args = args;
		this.translatable = translatable;
	}

	public static Component literal(String text) {
		return new Component(text, new Object[0], false);
	}

	public static Component translatable(String key, Object... args) {
		return new Component(key, args, true);
	}

	public String getString() {
		if (!translatable) {
			return text;
		}
		// Only plain %s is filled, in order; positional %1$s and %% escapes are left as written.
		String[] parts = Language.getInstance().getOrDefault(text).split("%s", -1);
		StringBuilder result = new StringBuilder(parts[0]);
		for (int i = 1; i < parts.length; i++) {
			Object arg = i <= args.length ? args[i - 1] : "%s";
			result.append(arg instanceof Component component ? component.getString() : arg).append(parts[i]);
		}
		return result.toString();
	}
}
