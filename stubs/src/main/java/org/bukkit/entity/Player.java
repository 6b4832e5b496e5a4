// Stand-in for the Bukkit API (not the real one): an online player standing at 0 64 0, and the view they have open.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
	private final String name;
	private final World world;
	private final PlayerInventory inventory;
	private Inventory open;
	public boolean op;

	public Player(String name, World world) {
		this.name = name;
		this.world = world;
		this.inventory = new PlayerInventory(name);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	/** An op has every permission, anyone else none. */
	@Override
	public boolean hasPermission(String node) {
		return op;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.getServer().print("[" + name + "] sound " + sound);
	}

	public Location getLocation() {
		return new Location(0, 64, 0);
	}

	public World getWorld() {
		return world;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	/** The stand-in client always shows the inventory as it is. */
	public void updateInventory() {
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
	}

	/** The top inventory of the open view, or null. */
	public Inventory getOpenInventory() {
		return open;
	}

	public void closeInventory() {
		open = null;
	}
}
