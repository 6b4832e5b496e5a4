// Stand-in for the Bukkit API (not the real one).
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}
