// Stand-in for Minecraft's UUIDUtil.
package net.minecraft.core;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class UUIDUtil {
	public static final StreamCodec<RegistryFriendlyByteBuf, UUID> STREAM_CODEC = new StreamCodec<>() {
		@Override
		public UUID decode(RegistryFriendlyByteBuf buffer) {
			return new UUID(buffer.readLong(), buffer.readLong());
		}

		@Override
		public void encode(RegistryFriendlyByteBuf buffer, UUID value) {
			buffer.writeLong(value.getMostSignificantBits());
			buffer.writeLong(value.getLeastSignificantBits());
		}
	};
}
