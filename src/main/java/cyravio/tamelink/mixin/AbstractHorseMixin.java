/*
 * Gives AbstractHorse a setter for its owner reference and a hook after setOwner that passes the
 * horse to HorseOwnershipNetworking.broadcast, but only on the server. The setter writes the
 * shadowed field directly.
 */
package cyravio.tamelink.mixin;

import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.equine.AbstractHorse;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import cyravio.tamelink.accessor.AbstractHorseOwnerAccessor;
import cyravio.tamelink.network.HorseOwnershipNetworking;

@Mixin(AbstractHorse.class)
public abstract class AbstractHorseMixin implements AbstractHorseOwnerAccessor {
    @Shadow
    @Nullable
    private EntityReference<LivingEntity> owner;

    /**
     * Assigning the field directly bypasses setOwner, so this path does not trigger the broadcast
     * below.
     */
    @Override
    public void tamelink$setOwnerReference(@Nullable EntityReference<LivingEntity> reference) {
        this.owner = reference;
    }

    /**
     * Injecting at TAIL means the new owner is already stored when broadcast reads the horse.
     */
    @Inject(method = "setOwner", at = @At("TAIL"))
    private void tamelink$setOwner(@Nullable LivingEntity owner, CallbackInfo ci) {
        AbstractHorse self = (AbstractHorse) (Object) this;
        if (self.level().isClientSide()) {
            return;
        }

        HorseOwnershipNetworking.broadcast(self);
    }
}
