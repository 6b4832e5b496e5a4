// Stand-in for the Bukkit API (not the real one): a player's 36 slots; slots 0-8 are the hotbar, one of them held.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
	private int held;

	public PlayerInventory(String owner) {
		super(InventoryType.PLAYER, 36, owner);
	}

	public int getHeldItemSlot() {
		return held;
	}

	public void setHeldItemSlot(int slot) {
		held = slot;
	}

	/** An AIR item when the hand is empty. */
	public ItemStack getItemInHand() {
		ItemStack item = getItem(held);
		return item == null ? new ItemStack(Material.AIR, 0) : item;
	}

	public void setItemInHand(ItemStack item) {
		setItem(held, item);
	}
}
