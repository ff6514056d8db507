/*
 * Checks the tamelink claim command, through which a player at permission level 2 takes over a pet
 * in sight. Wolves placed at z 3 or z 7 in front of the gamemaster cover reach, a wall, missing
 * rights and the user's own pet.
 */
package cyravio.tamelink;

import static example.PetTransferExample.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.phys.AABB;

class ClaimCommandTest {
	private final MinecraftServer server = new MinecraftServer();
	private final ServerPlayer alice = join(server, "Alice", 0);
	private final ServerPlayer gamemaster = join(server, "Gamemaster", 2);

	/** A wolf on the gamemaster's line of sight: towards +z at eye height. */
	private Wolf wolfAhead(ServerPlayer owner, double distance) {
		Wolf wolf = wolf(server, owner);
		wolf.setPos(0, 1, distance);
		return wolf;
	}

	private int claim(CommandSourceStack source) throws CommandSyntaxException {
		// Returns the command's own result: 1 after a claim, 0 after a refusal.
		return server.getCommands().getDispatcher().execute("tamelink claim", source);
	}

	@Test
	void gamemasterClaimsTheWolfInSight() throws CommandSyntaxException {
		Wolf wolf = wolfAhead(alice, 3);
		assertEquals(1, claim(gamemaster.createCommandSourceStack()));
		assertEquals(gamemaster.getUUID(), wolf.getOwnerReference().getUUID());
		assertEquals(List.of("You claimed the pet."), messages(gamemaster));
	}

	@Test
	void claimFailsOutOfSightOrWithoutRightsOrForOwnPet() throws CommandSyntaxException {
		wolfAhead(alice, 7);
		assertEquals(0, claim(gamemaster.createCommandSourceStack()));
		wolfAhead(alice, 3);
		// This wall spans z 1.5 to 2, between the gamemaster and the wolf at z 3.
		server.overworld().addSolidBox(new AABB(-1, 0, 1.5, 1, 3, 2));
		assertEquals(0, claim(gamemaster.createCommandSourceStack()));
		// Level 0 and the server source fail the command's requirement, so execution throws rather
		// than returning 0.
		assertThrows(CommandSyntaxException.class, () -> claim(alice.createCommandSourceStack()));
		assertThrows(CommandSyntaxException.class, () -> claim(server.createCommandSourceStack()));

		// Yaw 180 turns the gamemaster towards -z, where his own wolf stands.
		gamemaster.setRot(180, 0);
		wolf(server, gamemaster).setPos(0, 1, -3);
		assertEquals(0, claim(gamemaster.createCommandSourceStack()));
		// The earlier refusals sent the gamemaster no message.
		assertEquals(List.of("You already own this pet."), messages(gamemaster));
	}
}
