// Stand-in for the Bukkit API (not the real one): a block of the stand-in world, with a spawner's type or a sign's lines.
package org.bukkit.block;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	EntityType spawned;
	String[] lines;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	/** A new spawner spawns pigs; a new sign has four empty lines. */
	public void setType(Material type) {
		this.type = type;
		spawned = type == Material.MOB_SPAWNER ? EntityType.PIG : null;
		lines = type == Material.SIGN_POST ? new String[] {"", "", "", ""} : null;
	}

	/** A snapshot of the block: changes reach it through update(). */
	public BlockState getState() {
		return spawned != null ? new CreatureSpawner(this) : lines != null ? new Sign(this) : new BlockState(this);
	}

	public Location getLocation() {
		return new Location(x, y, z);
	}

	public World getWorld() {
		return world;
	}

	/** Drops the block as an item and leaves AIR. */
	public boolean breakNaturally() {
		if (type == Material.AIR) return false;
		world.dropItem(getLocation(), new ItemStack(type));
		setType(Material.AIR);
		return true;
	}

	@Override
	public String toString() {
		return type + (spawned == null ? "" : " spawns " + spawned) + (lines == null ? "" : " lines " + Arrays.toString(lines));
	}
}
