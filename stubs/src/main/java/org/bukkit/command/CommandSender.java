// Stand-in for the Bukkit API (not the real one): as such, the server console, which may do anything.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {
	public String getName() {
		return "CONSOLE";
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print(message);
	}

	public boolean hasPermission(String node) {
		return true;
	}
}
