/*
 * Checks that building a server registers the tamelink command and that AbstractHorse is loaded
 * implementing AbstractHorseOwnerAccessor.
 */
package cyravio.tamelink;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.animal.equine.AbstractHorse;

import cyravio.tamelink.accessor.AbstractHorseOwnerAccessor;

class TameLinkLoadTest {
	@Test
	void agentLoadsTheModAsTheHostDoes() {
		assertNotNull(new MinecraftServer().getCommands().getDispatcher().getRoot().getChild("tamelink"));
		assertTrue(AbstractHorseOwnerAccessor.class.isAssignableFrom(AbstractHorse.class));
	}
}
