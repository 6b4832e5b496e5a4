// Stand-in for the Bukkit API (not the real one): the materials the plugin and its config name.
package org.bukkit;

public enum Material {
	AIR, STONE, MOB_SPAWNER, SIGN_POST, DIAMOND_PICKAXE, SKULL_ITEM, STAINED_GLASS_PANE, PAPER, STAINED_CLAY;

	/** The material of that exact name, or null. */
	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException | NullPointerException e) {
			return null;
		}
	}
}
