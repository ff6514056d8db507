// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
	private final PermissionSet permissions;
	private final Entity entity;

	public CommandSourceStack(PermissionSet permissions, Entity entity) {
		this.permissions = permissions;
		this.entity = entity;
	}

	public PermissionSet permissions() {
		return permissions;
	}

	public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
		if (entity instanceof ServerPlayer player) {
			return player;
		}
		throw new CommandSyntaxException("A player is required to run this command here");
	}
}
