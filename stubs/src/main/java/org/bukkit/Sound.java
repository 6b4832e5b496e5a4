// Stand-in for the Bukkit API (not the real one): the sounds the default config.yml names.
package org.bukkit;

public enum Sound {
	ENTITY_PLAYER_LEVELUP, BLOCK_CHEST_OPEN, BLOCK_STONE_BREAK, BLOCK_STONE_PLACE, UI_BUTTON_CLICK, ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_VILLAGER_NO
}
