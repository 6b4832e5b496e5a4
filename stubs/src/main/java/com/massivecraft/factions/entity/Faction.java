// Stand-in for the Factions plugin (not the real one): a faction, known by its name.
package com.massivecraft.factions.entity;

public class Faction {
	private final String name;

	Faction(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
