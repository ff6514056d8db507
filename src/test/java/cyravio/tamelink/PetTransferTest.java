/*
 * Checks the pet transfer by stew: a sneaking recipient uses a stew named Pet on a tamed pet to
 * mark it with a record, and the owner eating that stew hands the pet over. Records are read back
 * through PetTransferData, and each refused step must leave the stack as it was.
 */
package cyravio.tamelink;

import static example.PetTransferExample.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.equine.Horse;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

import cyravio.tamelink.component.PetTransferData;

class PetTransferTest {
	private final MinecraftServer server = new MinecraftServer();
	private final ServerPlayer alice = join(server, "Alice", 0);
	private final ServerPlayer bob = join(server, "Bob", 0);
	private final Wolf wolf = wolf(server, alice);

	{
		// Marking only happens while sneaking; the non-sneaking use below passes.
		alice.setShiftKeyDown(true);
		bob.setShiftKeyDown(true);
	}

	@Test
	void sneakingUseWithPetStewMarksTheStew() {
		ItemStack stack = stew("Pet", 1);
		assertEquals(InteractionResult.SUCCESS, use(bob, stack, wolf));
		PetTransferData data = PetTransferData.fromItemStack(stack).orElseThrow();
		// The record holds owner and recipient with their names, the pet's UUID, its dimension and
		// its entity type.
		assertEquals(List.of(alice.getUUID(), "Alice", bob.getUUID(), "Bob", wolf.getUUID(), "minecraft:overworld", "minecraft:wolf"),
				List.of(data.owner(), data.ownerName(), data.recipient(), data.recipientName(), data.pet(), data.dimension().toString(), data.petType().toString()));
		assertEquals(List.of("Transfer prepared: the owner eats this stew to complete it."), messages(bob));
	}

	@Test
	void ownerEatingTheStewHandsWolfAndHorseToTheRecipient() {
		ItemStack stack = stew("Pet", 1);
		CompoundTag other = new CompoundTag();
		other.putString("note", "kept");
		// Custom data already on the stack must survive marking and transfer.
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(other));
		use(bob, stack, wolf);
		stack.finishUsingItem(server.overworld(), alice);
		assertEquals(bob.getUUID(), wolf.getOwnerReference().getUUID());
		CompoundTag left = stack.get(DataComponents.CUSTOM_DATA).copyTag();
		// Only the tamelink entry is removed; the note is kept.
		assertTrue(left.contains("note") && !left.contains("tamelink"));
		assertEquals(List.of("The pet has been transferred."), messages(alice));
		assertEquals("The pet has been transferred.", messages(bob).get(1));

		Horse horse = new Horse(EntityType.HORSE, server.overworld());
		horse.setOwner(alice);
		server.overworld().addFreshEntity(horse);
		ItemStack horseStew = stew("Pet", 1);
		use(bob, horseStew, horse);
		horseStew.finishUsingItem(server.overworld(), alice);
		assertEquals(bob.getUUID(), horse.getOwnerReference().getUUID());
		assertTrue(horse.isTamed());
		// With no other custom data left, the whole component is removed.
		assertNull(horseStew.get(DataComponents.CUSTOM_DATA));
	}

	@Test
	void oneStewIsSplitOffAndAFullInventoryGivesItBack() {
		ItemStack hand = stew("Pet", 3);
		assertEquals(InteractionResult.SUCCESS, use(bob, hand, wolf));
		// From a stack of three, one stew is split off and marked; the two left in hand stay
		// unmarked.
		assertEquals(2, hand.getCount());
		assertTrue(PetTransferData.fromItemStack(hand).isEmpty());
		assertTrue(PetTransferData.fromItemStack(bob.getInventory().getItem(0)).isPresent());
		// Adds 35 stews after the marked one in slot 0, leaving no room for another split-off
		// stew, so the next use fails and the hand keeps both.
		for (int slot = 1; slot < 36; slot++) {
			bob.getInventory().add(stew(null, 1));
		}
		assertEquals(InteractionResult.FAIL, use(bob, hand, wolf));
		assertEquals(2, hand.getCount());
		assertEquals("Your inventory is full.", messages(bob).get(2));
	}

	@Test
	void otherUsesPassAndWrongTargetsFail() {
		// Only the exact name Pet counts; unnamed, Pets and lowercase pet all pass to other
		// listeners.
		for (ItemStack other : List.of(stew(null, 1), stew("Pets", 1), stew("pet", 1))) {
			assertEquals(InteractionResult.PASS, use(bob, other, wolf));
		}
		ItemStack stack = stew("Pet", 1);
		bob.setSpectator(true);
		assertEquals(InteractionResult.PASS, use(bob, stack, wolf));
		bob.setSpectator(false);
		bob.setShiftKeyDown(false);
		assertEquals(InteractionResult.PASS, use(bob, stack, wolf));
		bob.setShiftKeyDown(true);
		// A player, an untamed wolf and the user's own pet are wrong targets and fail.
		assertEquals(InteractionResult.FAIL, use(bob, stack, alice));
		assertEquals(InteractionResult.FAIL, use(bob, stack, wolf(server, null)));
		assertEquals(InteractionResult.FAIL, use(alice, stack, wolf));
		assertEquals(List.of("You already own this pet."), messages(alice));
		// None of the refused uses left a record on the stack.
		assertTrue(PetTransferData.fromItemStack(stack).isEmpty());
	}

	@Test
	void readingARecordRejectsBadDataAndFillsBlankNames() {
		CompoundTag tag = new PetTransferData(UUID.randomUUID(), alice.getUUID(), " ", bob.getUUID(), "", wolf.getUUID(),
				wolf.level().dimension().identifier(), null).toTag();
		// An invalid identifier as pet type is read as null without rejecting the record.
		tag.putString("pet_type", "Not A Type");
		PetTransferData read = PetTransferData.fromTag(tag).orElseThrow();
		assertEquals(List.of("Unknown", "Unknown"), List.of(read.ownerName(), read.recipientName()));
		assertNull(read.petType());
		// A tag with no fields gives no record.
		assertTrue(PetTransferData.fromTag(new CompoundTag()).isEmpty());
	}

	@Test
	void refusedCompletionsLeaveTheRecord() throws Exception {
		ItemStack stack = stew("Pet", 1);
		use(bob, stack, wolf);
		// Bob is not the owner; error messages are switched on for this call so the refusal shows.
		Host.withConfig("enable_error_messages = false", "enable_error_messages = true", () -> stack.finishUsingItem(server.overworld(), bob));
		assertEquals("Only the pet's owner can do this.", messages(bob).get(1));

		PetTransferData data = PetTransferData.fromItemStack(stack).orElseThrow();
		// A missing pet, a pet of another type, a dimension the server lacks, an unreadable record.
		for (String[] change : new String[][] {{"pet", UUID.randomUUID().toString()}, {"pet_type", "horse"}, {"dimension", "the_end"}, {"owner", "?"}}) {
			CompoundTag record = data.toTag();
			record.putString(change[0], change[1]);
			Host.record(stack, record);
			// Each change makes Alice's completion fail, and the changed field is still on the
			// stack afterwards.
			stack.finishUsingItem(server.overworld(), alice);
			assertEquals(change[1], stack.get(DataComponents.CUSTOM_DATA).copyTag().getCompoundOrEmpty("tamelink")
					.getCompoundOrEmpty(PetTransferData.KEY).getStringOr(change[0], ""));
		}
		Host.record(stack, data.toTag());
		// With a random owner on the wolf, Alice no longer owns it, so completion is refused and
		// the record stays equal to the original.
		wolf.setOwnerReference(EntityReference.of(UUID.randomUUID()));
		stack.finishUsingItem(server.overworld(), alice);
		assertEquals(data, PetTransferData.fromItemStack(stack).orElseThrow());
	}
}
