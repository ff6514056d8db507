// Stand-in for SSCL's ConfigCategory.
package cyravio.sscl.config;

import java.util.ArrayList;
import java.util.List;

public class ConfigCategory {
	final Config config;
	final String name;
	private final List<BooleanValue> values = new ArrayList<>();
	private String comment;

	ConfigCategory(Config config, String name) {
		this.config = config;
		this.name = name;
	}

	public ConfigCategory comment(String comment) {
		this.comment = comment;
		return this;
	}

	public BooleanValue bool(String name, boolean defaultValue) {
		BooleanValue value = new BooleanValue(this, name, defaultValue);
		values.add(value);
		return value;
	}

	void write(StringBuilder text) {
		Config.comment(text, comment);
		text.append('[').append(name).append("]\n");
		values.forEach(value -> value.write(text));
	}
}
