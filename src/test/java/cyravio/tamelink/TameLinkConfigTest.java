/*
 * Checks the config switches for the mod's messages by running three markings and comparing what
 * Bob and Alice receive under each change of the config file.
 */
package cyravio.tamelink;

import static example.PetTransferExample.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

class TameLinkConfigTest {
	private final MinecraftServer server = new MinecraftServer();
	private final ServerPlayer alice = join(server, "Alice", 0);
	private final ServerPlayer bob = join(server, "Bob", 0);

	/** Messages of a refused marking (error), a good one and one of the own wolf (other). */
	private String markingMessages() {
		// Clears earlier messages so each call reports only its own three uses.
		alice.receivedMessages().clear();
		bob.receivedMessages().clear();
		alice.setShiftKeyDown(true);
		bob.setShiftKeyDown(true);
		// Bob on a player gives an error message, Bob on Alice's wolf a success message, and Alice
		// on her own wolf an other message.
		use(bob, stew("Pet", 1), alice);
		use(bob, stew("Pet", 1), wolf(server, alice));
		use(alice, stew("Pet", 1), wolf(server, alice));
		return messages(bob) + "/" + messages(alice);
	}

	@Test
	void configFileSwitchesTheMessages() throws Exception {
		// With no file, the first read writes one holding the defaults: errors off, success and
		// other messages on.
		Files.deleteIfExists(Host.CONFIG);
		String prepared = "[Transfer prepared: the owner eats this stew to complete it.]";
		assertEquals(prepared + "/[You already own this pet.]", markingMessages());
		assertTrue(Files.readString(Host.CONFIG).contains("[messages]\n# Disables all TameLink messages.\n# Default: false\ndisable_all_messages = false"));

		Host.withConfig("enable_error_messages = false", "enable_error_messages = true",
				() -> assertEquals("[This creature can't be owned., " + prepared.substring(1) + "/[You already own this pet.]", markingMessages()));
		Host.withConfig("disable_all_messages = false", "disable_all_messages = true", () -> assertEquals("[]/[]", markingMessages()));
		Host.withConfig("success_messages = true", "success_messages = false", () -> assertEquals("[]/[You already own this pet.]", markingMessages()));
		Host.withConfig("other_messages = true", "other_messages = false", () -> assertEquals(prepared + "/[]", markingMessages()));
	}
}
