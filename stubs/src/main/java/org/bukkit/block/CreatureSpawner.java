// Stand-in for the Bukkit API (not the real one): a snapshot of a spawner block.
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public class CreatureSpawner extends BlockState {
	private EntityType spawned;

	CreatureSpawner(Block block) {
		super(block);
		spawned = block.spawned;
	}

	public EntityType getSpawnedType() {
		return spawned;
	}

	public void setSpawnedType(EntityType type) {
		spawned = type;
	}

	@Override
	public boolean update() {
		block.spawned = spawned;
		return true;
	}
}
