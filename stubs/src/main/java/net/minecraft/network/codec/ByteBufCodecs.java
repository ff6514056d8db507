// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import java.util.Optional;

import net.minecraft.network.RegistryFriendlyByteBuf;

public final class ByteBufCodecs {

	public static <B extends RegistryFriendlyByteBuf, V> StreamCodec<B, Optional<V>> optional(StreamCodec<? super B, V> codec) {
		return new StreamCodec<>() {
			@Override
			public Optional<V> decode(B buffer) {
				return buffer.readBoolean() ? Optional.of(codec.decode(buffer)) : Optional.empty();
			}

			@Override
			public void encode(B buffer, Optional<V> value) {
				buffer.writeBoolean(value.isPresent());
				value.ifPresent(present -> codec.encode(buffer, present));
			}
		};
	}
}
