// Stand-in for the game's host: a wolf handed over with a stew named "Pet".
package example;

import java.util.List;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class PetTransferExample {
	public static void main(String[] args) {
		MinecraftServer server = new MinecraftServer();
		ServerPlayer alice = join(server, "Alice", 0);
		ServerPlayer bob = join(server, "Bob", 0);
		Wolf wolf = wolf(server, alice);
		System.out.println("Alice tames a wolf; its owner: " + ownerName(server, wolf));

		ItemStack stew = stew("Pet", 1);
		bob.setShiftKeyDown(true);
		System.out.println("Bob, sneaking, uses the stew on the wolf: " + use(bob, stew, wolf));
		stew.finishUsingItem(server.overworld(), alice);
		System.out.println("Alice eats the stew; the wolf's owner: " + ownerName(server, wolf));
		for (ServerPlayer player : List.of(alice, bob)) {
			messages(player).forEach(message -> System.out.println(player.getName().getString() + " received: " + message));
		}
	}

	public static ServerPlayer join(MinecraftServer server, String name, int permissionLevel) {
		ServerPlayer player = new ServerPlayer(server.overworld(), name, permissionLevel);
		server.getPlayerList().placeNewPlayer(player);
		return player;
	}

	public static Wolf wolf(MinecraftServer server, Player owner) {
		Wolf wolf = new Wolf(EntityType.WOLF, server.overworld());
		wolf.setOwnerReference(owner == null ? null : EntityReference.of(owner.getUUID()));
		server.overworld().addFreshEntity(wolf);
		return wolf;
	}

	public static ItemStack stew(String name, int count) {
		ItemStack stack = new ItemStack(Items.RABBIT_STEW, count);
		if (name != null) {
			stack.set(DataComponents.CUSTOM_NAME, Component.literal(name));
		}
		return stack;
	}

	/** The player uses the stack on the target, as the game fires it. */
	public static InteractionResult use(Player player, ItemStack stack, Entity target) {
		player.setItemInHand(InteractionHand.MAIN_HAND, stack);
		return UseEntityCallback.EVENT.invoker().interact(player, player.level(), InteractionHand.MAIN_HAND, target, null);
	}

	public static List<String> messages(Player player) {
		return player.receivedMessages().stream().map(Component::getString).toList();
	}

	private static String ownerName(MinecraftServer server, Wolf wolf) {
		return server.getPlayerList().getPlayer(wolf.getOwnerReference().getUUID()).getName().getString();
	}
}
