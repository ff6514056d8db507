/*
 * Makes ItemStack.getRarity return UNCOMMON for a rabbit stew stack whose custom name text equals
 * TameLink.TRANSFER_NAME; every other stack goes on to the normal rarity computation.
 */
package cyravio.tamelink.mixin.client;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import cyravio.tamelink.TameLink;

@Mixin(ItemStack.class)
public abstract class ItemStackRarityMixin {
    @Inject(method = "getRarity", at = @At("HEAD"), cancellable = true)
    private void tamelink$petRarity(CallbackInfoReturnable<Rarity> cir) {
        // The mixin is merged into ItemStack, so casting this through Object gives the stack being
        // asked for its rarity.
        ItemStack stack = (ItemStack) (Object) this;
        if (!stack.is(Items.RABBIT_STEW)) {
            return;
        }

        Component customName = stack.get(DataComponents.CUSTOM_NAME);
        // customName is null when the stack has no custom name, and getString compares plain text
        // only, so styling on the name has no effect.
        if (customName != null && TameLink.TRANSFER_NAME.equals(customName.getString())) {
            // Setting a return value at HEAD cancels the original method, so the vanilla rarity
            // logic is skipped for this stack.
            cir.setReturnValue(Rarity.UNCOMMON);
        }
    }
}
