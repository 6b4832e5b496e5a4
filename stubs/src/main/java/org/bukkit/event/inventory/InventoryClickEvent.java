// Stand-in for the Bukkit API (not the real one): a click on one slot of a player's open view.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final Player who;
	private final Inventory top;
	private final Inventory clicked;
	private final ItemStack current;

	public InventoryClickEvent(Player who, Inventory top, Inventory clicked, ItemStack current) {
		this.who = who;
		this.top = top;
		this.clicked = clicked;
		this.current = current;
	}

	public Player getWhoClicked() {
		return who;
	}

	/** The top inventory of the view. */
	public Inventory getInventory() {
		return top;
	}

	public Inventory getClickedInventory() {
		return clicked;
	}

	public ItemStack getCurrentItem() {
		return current;
	}
}
