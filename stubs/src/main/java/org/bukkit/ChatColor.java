// Stand-in for the Bukkit API (not the real one): colour codes are '§' and one of 0-9, a-f, k-o, r.
package org.bukkit;

public final class ChatColor {
	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll("(?i)§[0-9a-fk-or]", "");
	}
}
