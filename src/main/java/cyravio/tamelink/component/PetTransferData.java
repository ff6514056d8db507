/*
 * Converts the pet transfer metadata carried by a stew to and from NBT. toTag writes every field
 * as a string and leaves out pet_type when it is null. fromTag reverses this and returns empty
 * when a required key is missing or a value cannot be parsed, while fromItemStack finds the tag
 * under tamelink/pet_transfer in the stack's custom data and hands it to fromTag.
 */
package cyravio.tamelink.component;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/** Immutable representation of the pet transfer metadata that is attached to the stew stack. */
public record PetTransferData(
        UUID transferId,
        UUID owner,
        String ownerName,
        UUID recipient,
        String recipientName,
        UUID pet,
        Identifier dimension,
        Identifier petType
) {
    public static final String KEY = "pet_transfer";

    private static final String TRANSFER_ID = "transfer_id";
    private static final String OWNER = "owner";
    private static final String OWNER_NAME = "owner_name";
    private static final String RECIPIENT = "recipient";
    private static final String RECIPIENT_NAME = "recipient_name";
    private static final String PET = "pet";
    private static final String DIMENSION = "dimension";
    private static final String PET_TYPE = "pet_type";

    public CompoundTag toTag() {
        CompoundTag tag = new CompoundTag();
        tag.putString(TRANSFER_ID, transferId.toString());
        tag.putString(OWNER, owner.toString());
        tag.putString(OWNER_NAME, ownerName);
        tag.putString(RECIPIENT, recipient.toString());
        tag.putString(RECIPIENT_NAME, recipientName);
        tag.putString(PET, pet.toString());
        tag.putString(DIMENSION, dimension.toString());
        // petType is the only field checked for null; the UUID and dimension fields are
        // dereferenced unconditionally, so they must be set.
        if (petType != null) {
            tag.putString(PET_TYPE, petType.toString());
        }
        return tag;
    }

    public static Optional<PetTransferData> fromTag(CompoundTag tag) {
        // Only the IDs and the dimension are required; the names and the pet type may be absent.
        if (!tag.contains(TRANSFER_ID)
            || !tag.contains(OWNER)
            || !tag.contains(RECIPIENT)
            || !tag.contains(PET)
            || !tag.contains(DIMENSION)) {
            return Optional.empty();
        }

        try {
            // A malformed UUID string makes fromString throw IllegalArgumentException, which the
            // catch below turns into an empty result.
            UUID transferId = UUID.fromString(tag.getStringOr(TRANSFER_ID, ""));
            UUID owner = UUID.fromString(tag.getStringOr(OWNER, ""));
            UUID recipient = UUID.fromString(tag.getStringOr(RECIPIENT, ""));
            UUID pet = UUID.fromString(tag.getStringOr(PET, ""));
            // tryParse returns null rather than throwing, so the dimension needs its own check.
            Identifier dimension = Identifier.tryParse(tag.getStringOr(DIMENSION, ""));
            if (dimension == null) {
                return Optional.empty();
            }

            String ownerName = tag.getStringOr(OWNER_NAME, "Unknown");
            String recipientName = tag.getStringOr(RECIPIENT_NAME, "Unknown");

            Identifier petType = null;
            if (tag.contains(PET_TYPE)) {
                // An unparseable pet type leaves petType null instead of rejecting the record, so
                // the tooltip shows it as unknown.
                petType = Identifier.tryParse(tag.getStringOr(PET_TYPE, ""));
            }

            // Blank names are normalised to "Unknown", the same value used when the key is absent.
            return Optional.of(new PetTransferData(transferId, owner, ownerName.isBlank() ? "Unknown" : ownerName,
                recipient, recipientName.isBlank() ? "Unknown" : recipientName, pet, dimension, petType));
        } catch (IllegalArgumentException exception) {
            return Optional.empty();
        }
    }

    public static Optional<PetTransferData> fromItemStack(ItemStack stack) {
        CustomData custom = stack.get(DataComponents.CUSTOM_DATA);
        if (custom == null) {
            return Optional.empty();
        }

        // getCompoundOrEmpty yields an empty tag for a missing level, and fromTag rejects an empty
        // tag because transfer_id is missing, so no null checks are needed.
        CompoundTag tag = custom.copyTag();
        CompoundTag tamelinkTag = tag.getCompoundOrEmpty("tamelink");
        CompoundTag transferTag = tamelinkTag.getCompoundOrEmpty(KEY);
        return fromTag(transferTag);
    }
}
