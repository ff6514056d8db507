// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

public final class Items {
	public static final Item RABBIT_STEW = new Item();
}
