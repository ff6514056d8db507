/*
 * Keeps a client-side map from horse UUID to owner UUID, filled from HorseOwnerPayload packets and
 * emptied when an entity unloads or the client disconnects. initialize must run once to register
 * the receiver and both cleanup hooks, after which knowsOwner and isOwnedBy only read the map.
 */
package cyravio.tamelink.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.world.entity.Entity;

import cyravio.tamelink.network.HorseOwnerPayload;

public final class HorseOwnershipClient {
    private static final Map<UUID, UUID> OWNERS = new HashMap<>();

    private HorseOwnershipClient() {
    }

    public static void initialize() {
        // The handler defers to the client thread with execute, so packet updates reach the map on
        // that thread rather than on the networking thread.
        ClientPlayNetworking.registerGlobalReceiver(HorseOwnerPayload.TYPE, (payload, context) ->
            context.client().execute(() -> update(payload))
        );

        ClientEntityEvents.ENTITY_UNLOAD.register((entity, world) -> OWNERS.remove(entity.getUUID()));
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> OWNERS.clear());
    }

    private static void update(HorseOwnerPayload payload) {
        // An empty owner means the horse has no owner, so its entry is removed rather than kept,
        // and knowsOwner then reports false for it.
        payload.owner().ifPresentOrElse(owner -> OWNERS.put(payload.horse(), owner),
                () -> OWNERS.remove(payload.horse()));
    }

    public static boolean knowsOwner(Entity horse) {
        return OWNERS.containsKey(horse.getUUID());
    }

    public static boolean isOwnedBy(Entity horse, UUID player) {
        UUID owner = OWNERS.get(horse.getUUID());
        return owner != null && owner.equals(player);
    }
}
