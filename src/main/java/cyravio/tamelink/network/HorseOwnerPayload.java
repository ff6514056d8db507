/*
 * Clientbound packet pairing a horse's UUID with its owner's UUID, or with an empty Optional when
 * the horse has no owner reference.
 */
package cyravio.tamelink.network;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import org.jspecify.annotations.NonNull;

import cyravio.tamelink.TameLink;

public record HorseOwnerPayload(UUID horse, Optional<UUID> owner) implements CustomPacketPayload {
    /**
     * The type built from "horse_owner" keys this payload in the registry and on the wire, so
     * client and server must use the same one.
     */
    public static final Type<HorseOwnerPayload> TYPE = new Type<>(TameLink.id("horse_owner"));
    /**
     * Writes the horse UUID, then the owner as a presence flag followed by the UUID, and reads
     * them back in that order into the record constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, HorseOwnerPayload> CODEC = StreamCodec.composite(
        UUIDUtil.STREAM_CODEC,
        HorseOwnerPayload::horse,
        ByteBufCodecs.optional(UUIDUtil.STREAM_CODEC),
        HorseOwnerPayload::owner,
        HorseOwnerPayload::new
    );

    @Override
    public @NonNull Type<HorseOwnerPayload> type() {
        return TYPE;
    }
}
