// Stand-in for Minecraft's Services.
package net.minecraft.server;

import net.minecraft.server.players.CachedUserNameToIdResolver;

public record Services(CachedUserNameToIdResolver nameToIdCache) {
}
