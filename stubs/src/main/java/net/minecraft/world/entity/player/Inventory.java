// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
	private static final int SIZE = 36;
	private final List<ItemStack> items = new ArrayList<>();

	public boolean add(ItemStack stack) {
		return items.size() < SIZE && items.add(stack);
	}

	/**
	 * An unfilled slot throws here, unlike Minecraft, which returns an empty stack.
	 */
	public ItemStack getItem(int slot) {
		return items.get(slot);
	}
}
