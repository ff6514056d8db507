/*
 * When a player on the server finishes using a stack that PetTransfer recognises as a transfer
 * item, this hook passes that player and stack to PetTransfer.apply.
 */
package cyravio.tamelink.mixin;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import cyravio.tamelink.PetTransfer;

@Mixin(ItemStack.class)
public abstract class ItemStackMixin {
    /**
     * HEAD runs before vanilla finishes using the item and shrinks the stack, so apply still sees
     * the stack with its transfer data.
     */
    @Inject(method = "finishUsingItem", at = @At("HEAD"))
    private void tamelink$finishUsingItem(Level world, LivingEntity user, CallbackInfoReturnable<ItemStack> cir) {
        // Client-side calls and non-player users are ignored.
        if (world.isClientSide() || !(user instanceof Player player)) {
            return;
        }

        ItemStack stack = (ItemStack) (Object) this;
        if (!PetTransfer.isTransferItem(stack)) {
            return;
        }

        PetTransfer.apply(player, stack);
    }
}
