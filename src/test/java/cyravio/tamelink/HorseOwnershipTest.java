/*
 * Checks what the client knows of horse owners, and the tooltip of a Pet stew. A client-side horse
 * shares the server horse's UUID, and a sneaking use of the stew on it is predicted CONSUME when
 * the client has the user as owner and SUCCESS otherwise. Tooltip lines are gathered from every
 * registered listener and compared as plain strings.
 */
package cyravio.tamelink;

import static example.PetTransferExample.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.equine.Horse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import cyravio.tamelink.component.PetTransferData;

class HorseOwnershipTest {
	private final MinecraftServer server = new MinecraftServer();
	private final ServerPlayer alice = join(server, "Alice", 0);
	private final ServerPlayer bob = join(server, "Bob", 0);
	private final ClientLevel clientLevel = new ClientLevel(Level.OVERWORLD);
	private final Horse horse = new Horse(EntityType.HORSE, server.overworld());
	private final Horse clientHorse = new Horse(EntityType.HORSE, clientLevel);

	{
		clientHorse.setUUID(horse.getUUID());
		clientLevel.addEntity(clientHorse);
		server.overworld().addFreshEntity(horse);
	}

	/** The client's prediction for the player using the horse with a "Pet" stew. */
	private InteractionResult predict(ServerPlayer player) {
		// A separate client-side player with the given player's UUID, sneaking as marking needs.
		Player clientPlayer = new Player(clientLevel, "Client");
		clientPlayer.setUUID(player.getUUID());
		clientPlayer.setShiftKeyDown(true);
		return use(clientPlayer, stew("Pet", 1), clientHorse);
	}

	private static List<String> tooltip(ItemStack stack) {
		List<Component> lines = new ArrayList<>();
		// Collects the lines that all registered tooltip listeners add and turns them into plain
		// strings.
		ItemTooltipCallback.EVENT.invoker().getTooltip(stack, Item.TooltipContext.EMPTY, TooltipFlag.NORMAL, lines);
		return lines.stream().map(Component::getString).toList();
	}

	@Test
	void horseOwnerReachesTheClientPrediction() {
		horse.setOwner(bob);
		assertEquals(InteractionResult.CONSUME, predict(bob));
		assertEquals(InteractionResult.SUCCESS, predict(alice));
	}

	@Test
	void clientForgetsOwnersUntilAPlayerStartsTracking() {
		horse.setOwner(bob);
		// Clearing the owner reaches the client too, so Bob is no longer seen as owner.
		horse.setOwner(null);
		assertEquals(InteractionResult.SUCCESS, predict(bob));
		horse.setOwner(bob);
		// With the client horse removed, Bob is not treated as owner although the server set him
		// again.
		clientLevel.removeEntity(clientHorse);
		assertEquals(InteractionResult.SUCCESS, predict(bob));
		horse.setOwner(bob);
		// After a disconnect the prediction still treats Bob as a stranger.
		Minecraft.getInstance().disconnect();
		assertEquals(InteractionResult.SUCCESS, predict(bob));
		// A new player starts tracking the horse, after which the client has Bob as owner again.
		join(server, "Carol", 0);
		assertEquals(InteractionResult.CONSUME, predict(bob));
	}

	@Test
	void markedPetStewShowsOwnerRecipientAndPet() {
		ItemStack stack = stew("Pet", 1);
		bob.setShiftKeyDown(true);
		use(bob, stack, wolf(server, alice));
		// The pet line uses the entity type's display name, here the wolf's.
		assertEquals(List.of("Owner: Alice", "Recipient: Bob", "Pet: " + EntityType.WOLF.getDescription().getString()), tooltip(stack));
	}

	@Test
	void tooltipShowsUnknownsAndOnlyOnMarkedPetStew() {
		ItemStack stack = stew("Pet", 1);
		// The owner name is stored as Unknown, and the nether's identifier given as pet type is no
		// entity type, so the pet line reads Unknown although the pet UUID is the horse's.
		Host.record(stack, new PetTransferData(UUID.randomUUID(), alice.getUUID(), "Unknown", bob.getUUID(), "Bob", horse.getUUID(),
				Level.OVERWORLD.identifier(), Level.NETHER.identifier()).toTag());
		assertEquals(List.of("Owner: Unknown", "Recipient: Bob", "Pet: Unknown"), tooltip(stack));
		// Renaming the stew hides the tooltip even though the record stays on it.
		stack.set(DataComponents.CUSTOM_NAME, Component.literal("Dinner"));
		assertEquals(List.of(), tooltip(stack));
		// A Pet stew without a record gets no lines either.
		assertEquals(List.of(), tooltip(stew("Pet", 1)));
	}

	@Test
	void petStewIsUncommonOtherStewIsNot() {
		assertEquals(Rarity.UNCOMMON, stew("Pet", 1).getRarity());
		// The name must match Pet exactly, case included.
		assertEquals(Rarity.COMMON, stew("pet", 1).getRarity());
	}
}
