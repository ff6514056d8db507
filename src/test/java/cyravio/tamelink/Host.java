/*
 * Test helpers that write a pet-transfer record straight onto a stack and change one line of the
 * config file for the length of one action.
 */
package cyravio.tamelink;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

import cyravio.tamelink.component.PetTransferData;

final class Host {
	static final Path CONFIG = Path.of("config", "tamelink-server.toml");

	static void record(ItemStack stack, CompoundTag record) {
		CompoundTag tamelink = new CompoundTag();
		tamelink.put(PetTransferData.KEY, record);
		CompoundTag root = new CompoundTag();
		root.put("tamelink", tamelink);
		// Replaces the whole custom data, so any other entries on the stack are dropped.
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(root));
	}

	/** Runs the body with one line of the config file changed, then puts the file back. */
	static void withConfig(String line, String changed, Runnable body) throws IOException {
		// Reads one value first so the config file exists before its text is read below.
		TameLinkConfig.ENABLE_ERROR_MESSAGES.get();
		String original = Files.readString(CONFIG);
		Files.writeString(CONFIG, original.replace(line, changed));
		try {
			body.run();
		} finally {
			// Restored even when the body throws.
			Files.writeString(CONFIG, original);
		}
	}
}
