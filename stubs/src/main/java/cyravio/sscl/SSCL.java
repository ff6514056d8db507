// Stand-in for SSCL's entry point.
package cyravio.sscl;

import java.nio.file.Path;

import cyravio.sscl.config.Config;
import cyravio.sscl.config.ConfigSide;

public final class SSCL {

	public static Config create(String modId, String fileName, ConfigSide side) {
		return new Config(Path.of("config", fileName));
	}
}
