/*
 * Declares the server-side TOML config through SSCL, with a "messages" category holding the four
 * flags read by TameLink's send helpers. By default success and other messages are shown, error
 * messages are hidden, and nothing is globally disabled. initialize has an empty body; calling it
 * only forces this class to load so the fields are created at startup.
 */
package cyravio.tamelink;

import cyravio.sscl.SSCL;
import cyravio.sscl.config.BooleanValue;
import cyravio.sscl.config.Config;
import cyravio.sscl.config.ConfigCategory;
import cyravio.sscl.config.ConfigSide;

public final class TameLinkConfig {
    public static final Config CONFIG = SSCL.create(TameLink.MOD_ID, "tamelink-server.toml", ConfigSide.SERVER);

    public static final ConfigCategory MESSAGES = CONFIG.category("messages")
            .comment("Controls TameLink messages.");

    public static final BooleanValue DISABLE_ALL_MESSAGES = MESSAGES.bool("disable_all_messages", false)
            .comment("Disables all TameLink messages.")
            .tooltip("Disables all TameLink messages");

    public static final BooleanValue ENABLE_SUCCESS_MESSAGES = MESSAGES.bool("enable_success_messages", true)
            .comment("Enables successful transfer messages.")
            .tooltip("Shows successful transfer messages");

    /**
     * Defaults to false, so failures such as an unowned or unsupported pet give the player no chat
     * feedback unless a server enables this.
     */
    public static final BooleanValue ENABLE_ERROR_MESSAGES = MESSAGES.bool("enable_error_messages", false)
            .comment("Enables error messages.")
            .tooltip("Shows error messages");

    public static final BooleanValue ENABLE_OTHER_MESSAGES = MESSAGES.bool("enable_other_messages", true)
            .comment("Enables informational and other messages.")
            .tooltip("Shows informational and other messages");

    private TameLinkConfig() {
    }

    /**
     * Empty on purpose: the call's effect is loading the class, which runs the static field
     * initializers above.
     */
    public static void initialize() {
    }
}
