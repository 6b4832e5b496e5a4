// Stand-in for a Bukkit server (not a real one): loads the plugin jars in plugins/, enables them, and turns the
// console lines typed at it into commands and into the events a real server fires when players act.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import com.massivecraft.factions.entity.BoardColl;
import com.massivecraft.factions.entity.FactionColl;
import com.massivecraft.massivecore.ps.PS;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final File pluginsFolder;
	private final PrintStream out;
	private final World world = new World();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Economy economy = new Economy();
	/** The data folder of the plugin being constructed. */
	public File loadingFolder;

	public Server(File folder, PrintStream out) {
		pluginsFolder = new File(folder, "plugins");
		pluginsFolder.mkdirs();
		this.out = out;
		servicesManager.register(Economy.class, economy);
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		server.print("Starting the stand-in server for Bukkit " + server.getBukkitVersion());
		for (File jar : server.pluginsFolder.listFiles()) {
			if (!jar.getName().endsWith(".jar")) continue;
			try {
				server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
		server.print("Done; type console lines, or stop");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.handle(line);
		}
		server.print("Stopping the server");
	}

	/** Reads plugin.yml through the loader, makes its main class and its commands, then enables it. */
	public JavaPlugin load(ClassLoader loader) throws Exception {
		YamlConfiguration description = YamlConfiguration.loadConfiguration(
				new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
		loadingFolder = new File(pluginsFolder, description.getString("name"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main"), true, loader).getDeclaredConstructor().newInstance();
		ConfigurationSection declared = description.getConfigurationSection("commands");
		if (declared != null) {
			for (String name : declared.getKeys(false)) commands.put(name.toLowerCase(), new Command(name, plugin, declared.getString(name + ".usage")));
		}
		print("Enabling " + description.getString("name") + " v" + description.getString("version"));
		plugin.onEnable();
		return plugin;
	}

	public void handle(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].startsWith("/")) {
				dispatch(new CommandSender(), words, 0);
			} else if (words[0].equals("join") || words[0].equals("op")) {
				String name = words[1];
				if (!players.containsKey(name.toLowerCase())) {
					players.put(name.toLowerCase(), new Player(name, world));
					print(name + " joined the game");
				}
				players.get(name.toLowerCase()).op |= words[0].equals("op");
			} else if (words[0].equals("give")) {
				players.get(words[1].toLowerCase()).getInventory().addItem(new ItemStack(Material.valueOf(words[2].toUpperCase())));
			} else if (words[0].equals("money")) {
				economy.setBalance(words[1], Double.parseDouble(words[2]));
			} else if (words[0].equals("setblock")) {
				block(words, 1).setType(Material.valueOf(words[4].toUpperCase()));
			} else if (words[0].equals("block")) {
				print(block(words, 1).toString());
			} else if (words[0].equals("faction")) {
				FactionColl.get().join(words[1], words[2]);
			} else if (words[0].equals("claim")) {
				BoardColl.get().claim(words[1], new PS(Integer.parseInt(words[2]), Integer.parseInt(words[3])));
			} else if (words.length > 1 && players.containsKey(words[0].toLowerCase())) {
				act(players.get(words[0].toLowerCase()), words, line);
			} else {
				print("Unknown console line: " + line);
			}
		} catch (RuntimeException e) {
			print("Error: " + e);
			e.printStackTrace(out);
		}
	}

	/** A line that starts with an online player's name: what that player does. */
	private void act(Player player, String[] words, String line) {
		String verb = words[1];
		if (verb.startsWith("/")) {
			dispatch(player, words, 1);
		} else if (verb.equals("inv")) {
			print(player.getName() + "'s inventory, holding slot " + player.getInventory().getHeldItemSlot() + ":");
			printSlots(player.getInventory());
			Inventory open = player.getOpenInventory();
			print(open == null ? "no inventory open" : "open: " + open.getName() + " (" + open.getType() + ", " + open.getSize() + " slots):");
			if (open != null) printSlots(open);
		} else if (verb.equals("hold")) {
			player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
		} else if (verb.equals("anvil")) {
			player.openInventory(new Inventory(InventoryType.ANVIL, 3, "Repairing"));
		} else if (verb.equals("click")) {
			click(player, Integer.parseInt(words[2]));
		} else if (verb.equals("break")) {
			Block block = block(words, 2);
			BlockBreakEvent event = fire(new BlockBreakEvent(block, player));
			print(event.isCancelled() ? "the break was cancelled" : player.getName() + " broke " + block.getType());
			// A break that goes through here leaves AIR without dropping anything, unlike a real
			// server, which drops what the block yields.
			if (!event.isCancelled()) block.setType(Material.AIR);
		} else if (verb.equals("place")) {
			ItemStack hand = player.getItemInHand();
			if (hand.getType() == Material.AIR) {
				print(player.getName() + " holds nothing");
				return;
			}
			Block block = block(words, 2);
			block.setType(hand.getType());
			// The place event's cancellation is ignored here, so the block stays and the item is
			// used up, whereas a real server undoes a cancelled placement.
			fire(new BlockPlaceEvent(block, player));
			hand.setAmount(hand.getAmount() - 1);
			if (hand.getAmount() <= 0) player.getInventory().setItemInHand(null);
		} else if (verb.equals("sign")) {
			Block block = block(words, 2);
			block.setType(Material.SIGN_POST);
			String[] parts = line.trim().split("\\s+", 6);
			String[] lines = Arrays.copyOf((parts.length > 5 ? parts[5] : "").split("\\|", -1), 4);
			for (int i = 0; i < 4; i++) lines[i] = lines[i] == null ? "" : lines[i];
			SignChangeEvent event = fire(new SignChangeEvent(block, player, lines));
			if (!event.isCancelled() && block.getType() == Material.SIGN_POST) {
				Sign sign = (Sign) block.getState();
				for (int i = 0; i < 4; i++) sign.setLine(i, event.getLine(i));
				sign.update();
			}
		} else if (verb.equals("rightclick")) {
			fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(words, 2)));
		} else {
			print("Unknown console line: " + line);
		}
	}

	/** A click on a raw slot of the open view: the top inventory's slots, then the player's. Unless cancelled,
	 *  the clicked stack moves to the view's other inventory. */
	private void click(Player player, int slot) {
		Inventory top = player.getOpenInventory();
		if (top == null) {
			print(player.getName() + " has no inventory open");
			return;
		}
		Inventory clicked = slot < top.getSize() ? top : player.getInventory();
		int index = slot < top.getSize() ? slot : slot - top.getSize();
		ItemStack current = clicked.getItem(index);
		InventoryClickEvent event = fire(new InventoryClickEvent(player, top, clicked, current == null ? new ItemStack(Material.AIR, 0) : current));
		if (event.isCancelled() || current == null) return;
		// Here the stack moves straight to the other inventory, as a shift-click would, unlike a
		// real server, where a plain click picks the stack up onto the cursor.
		clicked.setItem(index, null);
		int left = (clicked == top ? player.getInventory() : top).addItem(current);
		if (left > 0) clicked.setItem(index, current.copy(left));
	}

	private <E extends Event> E fire(E event) {
		pluginManager.callEvent(event);
		return event;
	}

	private void dispatch(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		Command command = commands.get(label.toLowerCase());
		if (command == null) sender.sendMessage("Unknown command: /" + label);
		else if (!command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length)) && command.usage != null) sender.sendMessage(command.usage);
	}

	private Block block(String[] words, int at) {
		return world.getBlockAt(Integer.parseInt(words[at]), Integer.parseInt(words[at + 1]), Integer.parseInt(words[at + 2]));
	}

	private void printSlots(Inventory inventory) {
		for (int i = 0; i < inventory.getSize(); i++) {
			if (inventory.getItem(i) != null) print("  " + i + ": " + inventory.getItem(i));
		}
	}

	public void print(String line) {
		out.println(line);
	}

	public String getBukkitVersion() {
		// This stub returns a fixed version string, whereas a real server reports the version it
		// runs.
		return "1.11.2-R0.1-SNAPSHOT";
	}

	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}
}
