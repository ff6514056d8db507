// Stand-in for Minecraft's RegistryFriendlyByteBuf.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class RegistryFriendlyByteBuf {
	/**
	 * Fixed at 65,536 bytes; Netty buffers grow.
	 */
	private final ByteBuffer written = ByteBuffer.allocate(1 << 16);
	private ByteBuffer reader;

	public void writeLong(long value) {
		written.putLong(value);
	}

	public void writeBoolean(boolean value) {
		written.put((byte) (value ? 1 : 0));
	}

	public long readLong() {
		return reader().getLong();
	}

	public boolean readBoolean() {
		return reader().get() != 0;
	}

	private ByteBuffer reader() {
		if (reader == null) {
			reader = written.duplicate().flip();
		}
		return reader;
	}
}
