// Stand-in for the Bukkit API (not the real one): numbered slots holding item stacks, with a title.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {
	private final InventoryType type;
	private final String title;
	private final ItemStack[] items;

	public Inventory(InventoryType type, int size, String title) {
		this.type = type;
		this.title = title;
		this.items = new ItemStack[size];
	}

	public String getName() {
		return title;
	}

	public InventoryType getType() {
		return type;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item == null || item.getType() == Material.AIR ? null : item;
	}

	/** The first slot holding nothing, or -1 when every slot is taken. */
	public int firstEmpty() {
		for (int i = 0; i < items.length; i++) {
			if (items[i] == null) return i;
		}
		return -1;
	}

	/** Fills like stacks up to their size, then empty slots; returns how many items found no room. */
	public int addItem(ItemStack... add) {
		int left = 0;
		for (ItemStack item : add) {
			int n = item.getAmount(), max = item.getMaxStackSize();
			for (int i = 0; i < items.length && n > 0; i++) {
				if (items[i] != null && items[i].isSimilar(item) && items[i].getAmount() < max) {
					int k = Math.min(n, max - items[i].getAmount());
					items[i].setAmount(items[i].getAmount() + k);
					n -= k;
				}
			}
			for (int i = firstEmpty(); i != -1 && n > 0; i = firstEmpty()) {
				items[i] = item.copy(Math.min(n, max));
				n -= items[i].getAmount();
			}
			left += n;
		}
		return left;
	}

	public boolean contains(Material type) {
		for (ItemStack item : items) {
			if (item != null && item.getType() == type) return true;
		}
		return false;
	}

	/** True when the stacks like this item hold at least that many in all. */
	public boolean containsAtLeast(ItemStack item, int amount) {
		for (ItemStack i : items) {
			if (i != null && i.isSimilar(item)) amount -= i.getAmount();
		}
		return amount <= 0;
	}
}
