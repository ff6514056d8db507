// Stand-in for SSCL's Config.
package cyravio.sscl.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.tomlj.Toml;
import org.tomlj.TomlParseResult;

public class Config {
	private final Path file;
	private final List<ConfigCategory> categories = new ArrayList<>();

	public Config(Path file) {
		this.file = file;
	}

	public ConfigCategory category(String name) {
		ConfigCategory category = new ConfigCategory(this, name);
		categories.add(category);
		return category;
	}

	TomlParseResult read() {
		try {
			if (Files.notExists(file)) {
				StringBuilder text = new StringBuilder();
				categories.forEach(category -> category.write(text));
				Files.createDirectories(file.getParent());
				Files.writeString(file, text);
			}
			return Toml.parse(file);
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}

	static void comment(StringBuilder text, String comment) {
		if (comment != null) {
			text.append("# ").append(comment).append('\n');
		}
	}
}
