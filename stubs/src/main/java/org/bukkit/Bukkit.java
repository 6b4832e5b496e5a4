// Stand-in for the Bukkit API (not the real one): static access to the running stand-in server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	/** An online player whose name equals the given one, case aside, or null. */
	public static Player getPlayer(String name) {
		return server.players.get(name.toLowerCase());
	}

	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(InventoryType.CHEST, size, title);
	}
}
