/*
 * Mod entry point that starts the config, the use-entity hook, horse networking and the command,
 * in that order. It also provides the chat helpers used by the transfer code, each gated by config
 * flags, plus a cached player-name lookup.
 */
package cyravio.tamelink;

import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.players.NameAndId;
import net.minecraft.world.entity.player.Player;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import cyravio.tamelink.network.HorseOwnershipNetworking;

public class TameLink implements ModInitializer {
	public static final String MOD_ID = "tamelink";
	public static final String TRANSFER_NAME = "Pet";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// The config initializer has an empty body; calling it first loads the class, so its
		// static config fields exist before anything reads them.
		TameLinkConfig.initialize();
		PetTransferEvents.initialize();
		HorseOwnershipNetworking.initialize();
		TameLinkCommands.initialize();
		LOGGER.info("TameLink mod initialized.");
	}

	/**
	 * Each send helper stays silent when disable_all_messages is true or its own category flag is
	 * false. It sends a translation key, not literal text.
	 */
	public static void sendSuccess(Player player, String key) {
		if (TameLinkConfig.DISABLE_ALL_MESSAGES.get() || !TameLinkConfig.ENABLE_SUCCESS_MESSAGES.get()) {
			return;
		}
		player.sendSystemMessage(Component.translatable(key));
	}

	public static void sendError(Player player, String key) {
		if (TameLinkConfig.DISABLE_ALL_MESSAGES.get() || !TameLinkConfig.ENABLE_ERROR_MESSAGES.get()) {
			return;
		}
		player.sendSystemMessage(Component.translatable(key));
	}

	public static void sendOther(Player player, String key) {
		if (TameLinkConfig.DISABLE_ALL_MESSAGES.get() || !TameLinkConfig.ENABLE_OTHER_MESSAGES.get()) {
			return;
		}
		player.sendSystemMessage(Component.translatable(key));
	}

	/**
	 * Looks the UUID up in the server's name cache; a missing entry or a blank name both become
	 * "Unknown", so callers always get a non-blank string.
	 */
	static String resolvePlayerName(MinecraftServer server, UUID uuid) {
		return server.services().nameToIdCache().get(uuid)
				.map(NameAndId::name)
				.filter(name -> !name.isBlank())
				.orElse("Unknown");
	}

	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}
}
