/*
 * Gives each test a fresh test server in a temporary folder, with output going to an in-memory
 * buffer, the plugin enabled, Steve opped and Alex joined as a plain player. run feeds console
 * lines and returns only what they printed. The other helpers read inventories, edit the config,
 * or build the expected item strings that the tests compare slots with.
 */
package fr.IxleTro.PiocheSpawner;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Starts the stand-in server in a new folder with the plugin loaded from target/classes, as a server loads it. */
public abstract class ServerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	protected Server server;
	protected Main main;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
		main = (Main) server.load(getClass().getClassLoader());
		run("op Steve", "join Alex");
	}

	/** Types the lines at the console and returns what they printed. */
	protected String run(String... lines) {
		// Clearing the buffer first keeps earlier output, such as the joins in start, out of the
		// result.
		out.reset();
		for (String line : lines) server.handle(line);
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	protected File dataFile(String name) {
		return new File(folder.getRoot(), "plugins/PiocheSpawner/" + name);
	}

	/** Edits config.yml and reloads it as an op would; returns what the reload printed. */
	protected String setConfig(String from, String to) throws Exception {
		File config = dataFile("config.yml");
		// Every occurrence of from is replaced; if there is none, the file is left unchanged but
		// is still reloaded.
		Files.write(config.toPath(), new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8).replace(from, to).getBytes(StandardCharsets.UTF_8));
		return run("Steve /pspawner reload");
	}

	protected Inventory inventory(String player) {
		return Bukkit.getPlayer(player).getInventory();
	}

	protected Inventory open(String player) {
		return Bukkit.getPlayer(player).getOpenInventory();
	}

	protected String slot(String player, int slot) {
		return String.valueOf(inventory(player).getItem(slot));
	}

	protected void fill(String player) {
		// Fills slots 0 to 35, each with a full stack of 64 stone.
		for (int i = 0; i < 36; i++) inventory(player).setItem(i, new ItemStack(Material.STONE, 64));
	}

	protected static String pickaxe(int durability) {
		return "DIAMOND_PICKAXE x1 damage 0 name \"§6Spawner Pickaxe\" lore [§7Durability: " + durability + "]";
	}

	protected static String spawner(String name, int amount) {
		return "MOB_SPAWNER x" + amount + " damage 0 name \"§e" + name + "\"";
	}

	protected static void assertHas(String output, String... parts) {
		for (String part : parts) {
			// This assertEquals always fails, because an output equal to the expected text would
			// itself contain part; it is used so that the failure message shows the whole output.
			if (!output.contains(part)) assertEquals("output holding " + part, output);
		}
	}
}
