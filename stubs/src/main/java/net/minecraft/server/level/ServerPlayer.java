// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	private final int permissionLevel;

	public ServerPlayer(ServerLevel level, String name, int permissionLevel) {
		super(level, name);
		this.permissionLevel = permissionLevel;
	}

	/**
	 * The permission level is the one fixed at construction, unlike Minecraft, which reads it from
	 * the server's operator list.
	 */
	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(new PermissionSet(permissionLevel), this);
	}
}
