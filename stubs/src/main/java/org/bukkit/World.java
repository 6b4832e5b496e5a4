// Stand-in for the Bukkit API (not the real one): one world of blocks kept by position; dropped items are printed.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
	private final Map<String, Block> blocks = new HashMap<String, Block>();

	public Block getBlockAt(int x, int y, int z) {
		String key = x + " " + y + " " + z;
		if (!blocks.containsKey(key)) blocks.put(key, new Block(this, x, y, z));
		return blocks.get(key);
	}

	public void dropItem(Location location, ItemStack item) {
		Bukkit.getServer().print("dropped " + item + " at " + location);
	}
}
