// Stand-in for the Factions plugin's MassiveCore (not the real one): the chunk holding a block.
package com.massivecraft.massivecore.ps;

import org.bukkit.Location;

public final class PS {
	private final int chunkX;
	private final int chunkZ;

	public PS(int blockX, int blockZ) {
		chunkX = blockX >> 4;
		chunkZ = blockZ >> 4;
	}

	public static PS valueOf(Location location) {
		return new PS(location.getBlockX(), location.getBlockZ());
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof PS && ((PS) o).chunkX == chunkX && ((PS) o).chunkZ == chunkZ;
	}

	@Override
	public int hashCode() {
		return 31 * chunkX + chunkZ;
	}
}
