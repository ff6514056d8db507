// Stand-in for SSCL's ConfigSide.
package cyravio.sscl.config;

public enum ConfigSide {
	SERVER
}
