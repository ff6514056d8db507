/*
 * Sends horse ownership from the server to clients. initialize registers the payload codec for
 * clientbound play and hooks entity tracking, so each time a player starts tracking a horse, send
 * delivers that horse's current owner to that player. broadcast pushes the current owner to all
 * players currently tracking the horse. initialize has to run before either method sends, so the
 * payload type is registered when it is encoded.
 */
package cyravio.tamelink.network;

import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.equine.AbstractHorse;

public final class HorseOwnershipNetworking {
    private HorseOwnershipNetworking() {
    }

    public static void initialize() {
        PayloadTypeRegistry.clientboundPlay().register(HorseOwnerPayload.TYPE, HorseOwnerPayload.CODEC);
        // onStartTracking fires for every entity type, so the filtering to horses happens in the
        // handler.
        EntityTrackingEvents.START_TRACKING.register(HorseOwnershipNetworking::onStartTracking);
    }

    private static void onStartTracking(Entity entity, ServerPlayer player) {
        if (entity instanceof AbstractHorse horse) {
            send(horse, player);
        }
    }

    public static void send(AbstractHorse horse, ServerPlayer player) {
        // Players whose client has not registered this payload type are skipped, so they never
        // receive a packet they cannot decode.
        if (!ServerPlayNetworking.canSend(player, HorseOwnerPayload.TYPE)) {
            return;
        }

        EntityReference<LivingEntity> ownerReference = horse.getOwnerReference();
        // A null owner reference becomes an empty Optional, so the packet is still sent and
        // reports no owner.
        Optional<UUID> owner = ownerReference == null ? Optional.empty() : Optional.of(ownerReference.getUUID());
        ServerPlayNetworking.send(player, new HorseOwnerPayload(horse.getUUID(), owner));
    }

    public static void broadcast(AbstractHorse horse) {
        EntityReference<LivingEntity> ownerReference = horse.getOwnerReference();
        Optional<UUID> owner = ownerReference == null ? Optional.empty() : Optional.of(ownerReference.getUUID());
        // The payload is built once and reused for each tracking player.
        HorseOwnerPayload payload = new HorseOwnerPayload(horse.getUUID(), owner);

        // Only players currently tracking the horse are visited; if none are, nothing is sent, and
        // each one is checked with canSend as in send.
        for (ServerPlayer player : PlayerLookup.tracking(horse)) {
            if (ServerPlayNetworking.canSend(player, HorseOwnerPayload.TYPE)) {
                ServerPlayNetworking.send(player, payload);
            }
        }
    }
}
