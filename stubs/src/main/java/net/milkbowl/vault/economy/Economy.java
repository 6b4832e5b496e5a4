// Stand-in for an economy plugin reached through Vault's Economy (neither Vault nor a real economy plugin):
// balances kept in memory by player name, set from the stand-in server's console line "money NAME AMOUNT".
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

public class Economy {
	private final Map<String, Double> balances = new HashMap<String, Double>();

	public double getBalance(String player) {
		Double balance = balances.get(player);
		return balance == null ? 0 : balance;
	}

	public void withdrawPlayer(String player, double amount) {
		balances.put(player, getBalance(player) - amount);
	}

	public void setBalance(String player, double amount) {
		balances.put(player, amount);
	}
}
