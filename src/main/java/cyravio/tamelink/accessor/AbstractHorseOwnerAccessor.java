package cyravio.tamelink.accessor;

import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

/**
 * Allows setting the horse's owner reference directly.
 */
public interface AbstractHorseOwnerAccessor {
    /**
     * Writes the owner reference exactly as given; null clears it.
     */
    void tamelink$setOwnerReference(@Nullable EntityReference<LivingEntity> owner);
}
