/*
 * Client entry point that starts horse ownership tracking, adds transfer details to the tooltip of
 * a transfer stew, and predicts the outcome of sneak-using a transfer item on a pet. onUseEntity
 * answers CONSUME when the client believes the player already owns the pet and SUCCESS for any
 * other tamable animal or horse. Horses are judged from HorseOwnershipClient's packet-fed map, and
 * other pets from their own owner reference. The tooltip path validates the stack, parses its
 * PetTransferData and turns names and pet type into components, falling back to an "unknown"
 * translation.
 */
package cyravio.tamelink.client;

import java.util.List;
import java.util.Optional;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import org.jetbrains.annotations.Nullable;

import cyravio.tamelink.PetTransfer;
import cyravio.tamelink.TameLink;
import cyravio.tamelink.component.PetTransferData;

public final class TameLinkClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        HorseOwnershipClient.initialize();
        ItemTooltipCallback.EVENT.register((stack, context, flag, lines) -> appendPetTransferTooltip(stack, lines));
        UseEntityCallback.EVENT.register(TameLinkClient::onUseEntity);
    }

    private static InteractionResult onUseEntity(Player player, Level world, InteractionHand hand, Entity entity,
                                                 @Nullable EntityHitResult hitResult) {
        // Only a sneaking, non-spectator player on the client is handled; every other case passes
        // to later handlers and vanilla.
        if (!world.isClientSide() || player.isSpectator() || !player.isShiftKeyDown()) {
            return InteractionResult.PASS;
        }

        ItemStack heldStack = player.getItemInHand(hand);
        if (!PetTransfer.isTransferItem(heldStack)) {
            return InteractionResult.PASS;
        }

        if (!(entity instanceof OwnableEntity ownable)) {
            return InteractionResult.PASS;
        }

        // Ownable entities that are neither tamable animals nor horses are left alone.
        if (!(entity instanceof TamableAnimal) && !(entity instanceof AbstractHorse)) {
            return InteractionResult.PASS;
        }

        // A horse's owner comes from the server-fed map instead of the entity. Example: if the map
        // holds horse H owned by player P, P gets CONSUME and any other player gets SUCCESS.
        if (entity instanceof AbstractHorse) {
            if (HorseOwnershipClient.knowsOwner(entity)) {
                if (HorseOwnershipClient.isOwnedBy(entity, player.getUUID())) {
                    return InteractionResult.CONSUME;
                }
                return InteractionResult.SUCCESS;
            }

            // Owner not known on the client yet; assume success.
            return InteractionResult.SUCCESS;
        }

        // A null reference means the animal is untamed, which falls through to SUCCESS.
        EntityReference<LivingEntity> ownerReference = ownable.getOwnerReference();
        if (ownerReference != null && ownerReference.getUUID().equals(player.getUUID())) {
            return InteractionResult.CONSUME;
        }

        return InteractionResult.SUCCESS;
    }

    private static void appendPetTransferTooltip(ItemStack stack, List<Component> lines) {
        if (!isPetStew(stack)) {
            return;
        }

        Optional<PetTransferData> dataOptional = PetTransferData.fromItemStack(stack);
        if (dataOptional.isEmpty()) {
            return;
        }

        PetTransferData data = dataOptional.get();
        lines.add(Component.translatable("tooltip.tamelink.owner", resolveName(data.ownerName())));
        lines.add(Component.translatable("tooltip.tamelink.recipient", resolveName(data.recipientName())));
        lines.add(Component.translatable("tooltip.tamelink.pet", resolvePetType(data.petType())));
    }

    /**
     * Accepts only rabbit stew whose custom name equals TameLink.TRANSFER_NAME and whose custom
     * data parses; appendPetTransferTooltip parses the data again to read it.
     */
    private static boolean isPetStew(ItemStack stack) {
        if (!stack.is(Items.RABBIT_STEW)) {
            return false;
        }

        Component customName = stack.get(DataComponents.CUSTOM_NAME);
        return customName != null
                && TameLink.TRANSFER_NAME.equals(customName.getString())
                && PetTransferData.fromItemStack(stack).isPresent();
    }

    private static Component resolveName(String name) {
        // "Unknown" is the placeholder PetTransferData.fromTag stores for a missing or blank name,
        // so it is shown as the translated text rather than literally.
        if (name == null || name.isBlank() || name.equals("Unknown")) {
            return Component.translatable("tooltip.tamelink.unknown");
        }
        return Component.literal(name);
    }

    private static Component resolvePetType(@Nullable Identifier petType) {
        if (petType == null) {
            return Component.translatable("tooltip.tamelink.unknown");
        }

        // A pet type that names no registered entity type also falls back to the unknown text.
        return EntityType.byString(petType.toString())
                .map(EntityType::getDescription)
                .orElseGet(() -> Component.translatable("tooltip.tamelink.unknown"));
    }
}
