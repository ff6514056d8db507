/*
 * Hooks entity use so that a sneaking, non-spectating player holding a transfer stew prepares a
 * transfer for the entity they right-click. Every other interaction returns PASS so normal
 * handling continues, and on the client nothing is prepared. When the held stack has several
 * stews, one is split off so only that single item carries the record.
 */
package cyravio.tamelink;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import org.jetbrains.annotations.Nullable;

public final class PetTransferEvents {
    private PetTransferEvents() {
    }

    public static void initialize() {
        UseEntityCallback.EVENT.register(PetTransferEvents::onUseEntity);
    }

    private static InteractionResult onUseEntity(Player player, Level level, InteractionHand hand, Entity entity, @Nullable EntityHitResult hitResult) {
        if (level.isClientSide()) {
            return InteractionResult.PASS;
        }
        if (player.isSpectator() || !player.isShiftKeyDown()) {
            return InteractionResult.PASS;
        }

        ItemStack stack = player.getItemInHand(hand);
        if (!PetTransfer.isTransferItem(stack)) {
            return InteractionResult.PASS;
        }

        // Example: holding 3 stews, split leaves 2 in hand and 1 to stamp. If prepare fails, grow
        // puts the count back to 3. If the stamped stew cannot be added to the inventory, it is
        // not placed anywhere and the hand goes back to 3.
        if (stack.getCount() > 1) {
            ItemStack transferStack = stack.split(1);
            if (!PetTransfer.prepare(player, transferStack, entity)) {
                stack.grow(1);
                return InteractionResult.FAIL;
            }
            if (!player.getInventory().add(transferStack)) {
                stack.grow(1);
                TameLink.sendOther(player, "message.tamelink.inventory_full");
                return InteractionResult.FAIL;
            }
            return InteractionResult.SUCCESS;
        }

        return PetTransfer.prepare(player, stack, entity) ? InteractionResult.SUCCESS : InteractionResult.FAIL;
    }
}
