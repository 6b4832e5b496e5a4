// Stand-in for the Factions plugin (not the real one): a player as Factions sees them.
package com.massivecraft.factions.entity;

import org.bukkit.entity.Player;

public class MPlayer {
	private final String name;

	private MPlayer(String name) {
		this.name = name;
	}

	public static MPlayer get(Player player) {
		return new MPlayer(player.getName());
	}

	public Faction getFaction() {
		Faction faction = FactionColl.get().members.get(name);
		return faction == null ? FactionColl.get().getNone() : faction;
	}
}
