// Stand-in for SSCL's BooleanValue.
package cyravio.sscl.config;

public class BooleanValue {
	private final ConfigCategory category;
	private final String name;
	private final boolean defaultValue;
	private String comment;

	BooleanValue(ConfigCategory category, String name, boolean defaultValue) {
		this.category = category;
		this.name = name;
		this.defaultValue = defaultValue;
	}

	public BooleanValue comment(String comment) {
		this.comment = comment;
		return this;
	}

	public BooleanValue tooltip(String tooltip) {
		return this;
	}

	public boolean get() {
		Boolean value = category.config.read().getBoolean(category.name + "." + name);
		return value == null ? defaultValue : value;
	}

	void write(StringBuilder text) {
		Config.comment(text, comment);
		text.append("# Default: ").append(defaultValue).append('\n')
				.append(name).append(" = ").append(defaultValue).append("\n\n");
	}
}
