// Stand-in for the Factions plugin (not the real one): which faction claims each chunk.
package com.massivecraft.factions.entity;

import java.util.HashMap;
import java.util.Map;

import com.massivecraft.massivecore.ps.PS;

public class BoardColl {
	private static final BoardColl INSTANCE = new BoardColl();
	private final Map<PS, Faction> claims = new HashMap<PS, Faction>();

	public static BoardColl get() {
		return INSTANCE;
	}

	/** Unclaimed land is the none faction's. */
	public Faction getFactionAt(PS chunk) {
		Faction faction = claims.get(chunk);
		return faction == null ? FactionColl.get().getNone() : faction;
	}

	public void claim(String faction, PS chunk) {
		claims.put(chunk, FactionColl.get().getByName(faction));
	}
}
