/*
 * Turns a rabbit stew renamed to TameLink.TRANSFER_NAME into a transfer slip for a tamed pet, and
 * later hands that pet to the player recorded on it. prepare stamps the stack with a
 * PetTransferData record holding the pet's current owner, the marking player as recipient, and the
 * pet's UUID, dimension and entity type. apply reads that record back, checks again that the pet
 * is loaded, matches and still belongs to the recorded owner, then rewrites the owner reference
 * and strips the record. claim skips the item and gives the pet straight to the caller. The record
 * lives under a "tamelink" compound inside the stack's custom data.
 */
package cyravio.tamelink;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

import cyravio.tamelink.accessor.AbstractHorseOwnerAccessor;
import cyravio.tamelink.component.PetTransferData;
import cyravio.tamelink.network.HorseOwnershipNetworking;

public final class PetTransfer {
    /**
     * Namespace compound inside CUSTOM_DATA, so the transfer record sits beside any other custom
     * data keys without replacing them.
     */
    private static final String ROOT_KEY = "tamelink";

    private PetTransfer() {
    }

    /**
     * Matching is exact and case-sensitive on the name string, so a stew named "pet" or a stew
     * with no custom name is rejected.
     */
    public static boolean isTransferItem(ItemStack stack) {
        if (!stack.is(Items.RABBIT_STEW)) {
            return false;
        }
        Component customName = stack.get(DataComponents.CUSTOM_NAME);
        return customName != null && TameLink.TRANSFER_NAME.equals(customName.getString());
    }

    /**
     * Returns true only after the record is written, and every failure path returns before the
     * stack is touched. The pet's owner does not need to be online, and a marker who already owns
     * the pet is refused with an informational message rather than an error.
     */
    public static boolean prepare(Player marker, ItemStack stack, Entity entity) {
        if (!(marker.level() instanceof ServerLevel level)) {
            return false;
        }
        if (!isTransferItem(stack)) {
            return false;
        }
        if (!(entity instanceof OwnableEntity ownable)) {
            TameLink.sendError(marker, "message.tamelink.not_ownable");
            return false;
        }
        // Being ownable is not enough, because apply and claim can only reassign owners on
        // TamableAnimal and AbstractHorse.
        if (!(entity instanceof TamableAnimal) && !(entity instanceof AbstractHorse)) {
            TameLink.sendError(marker, "message.tamelink.not_supported");
            return false;
        }

        EntityReference<LivingEntity> ownerReference = ownable.getOwnerReference();
        if (ownerReference == null) {
            TameLink.sendError(marker, "message.tamelink.no_owner");
            return false;
        }
        UUID ownerUuid = ownerReference.getUUID();
        UUID recipientUuid = marker.getUUID();
        if (ownerUuid.equals(recipientUuid)) {
            TameLink.sendOther(marker, "message.tamelink.already_owner");
            return false;
        }

        MinecraftServer server = level.getServer();
        String ownerName = TameLink.resolvePlayerName(server, ownerUuid);
        String recipientName = marker.getName().getString();
        // The first field is a fresh random UUID, so two slips prepared for the same pet carry
        // different ids; the owner name comes from the server's name cache and falls back to
        // "Unknown".
        PetTransferData data = new PetTransferData(
                UUID.randomUUID(),
                ownerUuid,
                ownerName,
                recipientUuid,
                recipientName,
                entity.getUUID(),
                level.dimension().identifier(),
                BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType())
        );
        // Written under one fixed key, so marking an already prepared stack replaces its previous
        // record.
        setTransferData(stack, data);
        TameLink.sendSuccess(marker, "message.tamelink.transfer_prepared");
        return true;
    }

    /**
     * Unlike apply, no item or prior owner consent is involved: any owned pet whose owner is not
     * the claimer is handed over directly.
     */
    public static boolean claim(Player claimer, Entity pet) {
        if (!(claimer.level() instanceof ServerLevel)) {
            return false;
        }
        if (!(pet instanceof OwnableEntity ownable)) {
            TameLink.sendError(claimer, "message.tamelink.claim_invalid_target");
            return false;
        }
        if (!(pet instanceof TamableAnimal) && !(pet instanceof AbstractHorse)) {
            TameLink.sendError(claimer, "message.tamelink.claim_invalid_target");
            return false;
        }

        EntityReference<LivingEntity> ownerReference = ownable.getOwnerReference();
        if (ownerReference == null) {
            TameLink.sendError(claimer, "message.tamelink.claim_invalid_target");
            return false;
        }
        if (ownerReference.getUUID().equals(claimer.getUUID())) {
            TameLink.sendOther(claimer, "message.tamelink.already_owner");
            return false;
        }

        EntityReference<LivingEntity> newOwnerReference = EntityReference.of(claimer.getUUID());
        if (pet instanceof TamableAnimal tamable) {
            tamable.setOwnerReference(newOwnerReference);
        } else if (pet instanceof AbstractHorse horse) {
            ((AbstractHorseOwnerAccessor) horse).tamelink$setOwnerReference(newOwnerReference);
            // A horse keeps ownership and the tamed flag separately, so the flag is set alongside
            // the owner reference and the horse is passed to HorseOwnershipNetworking.broadcast.
            horse.setTamed(true);
            HorseOwnershipNetworking.broadcast(horse);
        } else {
            return false;
        }

        // Reads the owner back to confirm the setter actually stored the new reference before
        // reporting success.
        EntityReference<LivingEntity> currentOwner = ownable.getOwnerReference();
        if (currentOwner == null || !claimer.getUUID().equals(currentOwner.getUUID())) {
            TameLink.sendError(claimer, "message.tamelink.transfer_failed");
            return false;
        }

        TameLink.sendSuccess(claimer, "message.tamelink.claim_success");
        return true;
    }

    /**
     * Only the owner recorded at preparation may complete the transfer. The pet is looked up by
     * UUID in the stored dimension, and ServerLevel.getEntity finds only loaded entities, so a pet
     * in unloaded chunks yields pet_missing.
     */
    public static void apply(Player consumer, ItemStack stack) {
        if (!(consumer.level() instanceof ServerLevel serverLevel)) {
            return;
        }
        if (!isTransferItem(stack)) {
            return;
        }

        Optional<PetTransferData> dataOptional = PetTransferData.fromItemStack(stack);
        if (dataOptional.isEmpty()) {
            TameLink.sendError(consumer, "message.tamelink.invalid_transfer");
            return;
        }
        PetTransferData data = dataOptional.get();

        if (!consumer.getUUID().equals(data.owner())) {
            TameLink.sendError(consumer, "message.tamelink.not_owner");
            return;
        }
        // A record naming the same player as owner and recipient is rejected, matching the
        // already_owner refusal in prepare.
        if (data.owner().equals(data.recipient())) {
            TameLink.sendError(consumer, "message.tamelink.invalid_transfer");
            return;
        }

        MinecraftServer server = serverLevel.getServer();
        ResourceKey<Level> petDimension = ResourceKey.create(Registries.DIMENSION, data.dimension());
        ServerLevel petLevel = server.getLevel(petDimension);
        if (petLevel == null) {
            TameLink.sendError(consumer, "message.tamelink.dimension_missing");
            return;
        }

        Entity pet = petLevel.getEntity(data.pet());
        if (pet == null) {
            TameLink.sendError(consumer, "message.tamelink.pet_missing");
            return;
        }
        if (!(pet instanceof OwnableEntity ownable)) {
            TameLink.sendError(consumer, "message.tamelink.no_longer_ownable");
            return;
        }
        if (!(pet instanceof TamableAnimal) && !(pet instanceof AbstractHorse)) {
            TameLink.sendError(consumer, "message.tamelink.no_longer_supported");
            return;
        }
        // A record without a stored type skips this check; otherwise a different entity under the
        // same UUID is refused.
        if (data.petType() != null) {
            Identifier actualPetType = BuiltInRegistries.ENTITY_TYPE.getKey(pet.getType());
            if (!actualPetType.equals(data.petType())) {
                TameLink.sendError(consumer, "message.tamelink.pet_mismatch");
                return;
            }
        }

        // Refuses the slip if the pet changed hands after preparation, for example when it was
        // claimed by someone else in the meantime.
        EntityReference<LivingEntity> ownerReference = ownable.getOwnerReference();
        if (ownerReference == null || !data.owner().equals(ownerReference.getUUID())) {
            TameLink.sendError(consumer, "message.tamelink.ownership_changed");
            return;
        }

        EntityReference<LivingEntity> recipientReference = EntityReference.of(data.recipient());
        if (pet instanceof TamableAnimal tamable) {
            tamable.setOwnerReference(recipientReference);
        } else if (pet instanceof AbstractHorse horse) {
            ((AbstractHorseOwnerAccessor) horse).tamelink$setOwnerReference(recipientReference);
            horse.setTamed(true);
            HorseOwnershipNetworking.broadcast(horse);
        } else {
            return;
        }

        // Confirms the new owner was actually stored before the record is removed.
        EntityReference<LivingEntity> newOwnerReference = ownable.getOwnerReference();
        if (newOwnerReference == null || !data.recipient().equals(newOwnerReference.getUUID())) {
            TameLink.sendError(consumer, "message.tamelink.transfer_failed");
            return;
        }

        // The record is cleared only on success, so any earlier failure leaves the slip usable for
        // another attempt; the stack itself is not consumed here.
        removeTransferData(stack);
        TameLink.sendSuccess(consumer, "message.tamelink.transfer_success");

        // getPlayer gives null when the recipient is offline, in which case only the consumer is
        // told.
        ServerPlayer recipient = server.getPlayerList().getPlayer(data.recipient());
        if (recipient != null) {
            TameLink.sendSuccess(recipient, "message.tamelink.transfer_success");
        }
    }

    /**
     * Works on a copy of the existing tag, so other custom data keys survive, and
     * getCompoundOrEmpty creates the "tamelink" compound when it is absent.
     */
    private static void setTransferData(ItemStack stack, PetTransferData data) {
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        CompoundTag root = customData != null ? customData.copyTag() : new CompoundTag();
        CompoundTag tamelinkData = root.getCompoundOrEmpty(ROOT_KEY);
        tamelinkData.put(PetTransferData.KEY, data.toTag());
        root.put(ROOT_KEY, tamelinkData);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(root));
    }

    /**
     * Prunes empty containers on the way out. For example, root {tamelink:{KEY:...}} becomes empty
     * and the whole CUSTOM_DATA component is dropped, while root {tamelink:{KEY:...}, other:1}
     * keeps {other:1}.
     */
    private static void removeTransferData(ItemStack stack) {
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        if (customData == null) {
            return;
        }

        CompoundTag root = customData.copyTag();
        Optional<CompoundTag> tamelinkData = root.getCompound(ROOT_KEY);
        if (tamelinkData.isEmpty()) {
            return;
        }

        tamelinkData.get().remove(PetTransferData.KEY);
        if (tamelinkData.get().isEmpty()) {
            root.remove(ROOT_KEY);
        }

        if (root.isEmpty()) {
            stack.remove(DataComponents.CUSTOM_DATA);
        } else {
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(root));
        }
    }
}
