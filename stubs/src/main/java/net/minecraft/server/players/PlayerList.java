// Stand-in for Minecraft's PlayerList.
package net.minecraft.server.players;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
	private final MinecraftServer server;
	private final Map<UUID, ServerPlayer> players = new HashMap<>();

	public PlayerList(MinecraftServer server) {
		this.server = server;
	}

	public void placeNewPlayer(ServerPlayer player) {
		players.put(player.getUUID(), player);
		server.services().nameToIdCache().add(new NameAndId(player.getUUID(), player.getName().getString()));
		((ServerLevel) player.level()).addFreshEntity(player);
	}

	public ServerPlayer getPlayer(UUID uuid) {
		return players.get(uuid);
	}
}
