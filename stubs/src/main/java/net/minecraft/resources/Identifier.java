// Stand-in for Minecraft's Identifier.
package net.minecraft.resources;

import java.util.Objects;

public record Identifier(String namespace, String path) {
	public static Identifier fromNamespaceAndPath(String namespace, String path) {
		// Invalid parts throw NullPointerException here; the game throws its own identifier
		// exception.
		return Objects.requireNonNull(tryBuild(namespace, path), "Invalid identifier");
	}

	public static Identifier withDefaultNamespace(String path) {
		return fromNamespaceAndPath("minecraft", path);
	}

	public static Identifier tryParse(String text) {
		int colon = text.indexOf(':');
		return colon < 0 ? tryBuild("minecraft", text) : tryBuild(text.substring(0, colon), text.substring(colon + 1));
	}

	private static Identifier tryBuild(String namespace, String path) {
		return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+") ? new Identifier(namespace, path) : null;
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
