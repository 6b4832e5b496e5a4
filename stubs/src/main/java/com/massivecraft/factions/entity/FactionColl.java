// Stand-in for the Factions plugin (not the real one): the factions and who belongs to which.
package com.massivecraft.factions.entity;

import java.util.HashMap;
import java.util.Map;

public class FactionColl {
	private static final FactionColl INSTANCE = new FactionColl();
	private final Faction none = new Faction("Wilderness");
	private final Map<String, Faction> factions = new HashMap<String, Faction>();
	final Map<String, Faction> members = new HashMap<String, Faction>();

	public static FactionColl get() {
		return INSTANCE;
	}

	/** The faction of every player without one, and of unclaimed land. */
	public Faction getNone() {
		return none;
	}

	/** The faction of that name, made if new. */
	public Faction getByName(String name) {
		if (name.equalsIgnoreCase(none.getName())) return none;
		if (!factions.containsKey(name)) factions.put(name, new Faction(name));
		return factions.get(name);
	}

	/** The player leaves any faction they were in. */
	public void join(String player, String faction) {
		members.put(player, getByName(faction));
	}
}
