/*
 * Drives the plugin's two commands through console lines, typed either as the console or as a
 * player, and checks the printed output and inventory slots against the strings ServerTest builds.
 * Steve is an op and Alex is not, which is what splits the permission checks. Each test starts
 * from a new server and data folder, so nothing carries over between tests.
 */
package fr.IxleTro.PiocheSpawner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class CommandsTest extends ServerTest {

	@Test
	public void enablingWritesTheFilesRegistersTheHandlersAndFillsTheMenu() throws Exception {
		assertTrue(dataFile("config.yml").exists());
		String entities = new String(Files.readAllBytes(dataFile("entity.yml").toPath()), StandardCharsets.UTF_8);
		// The default entity.yml is written with its header comment and one name entry per
		// creature key.
		assertHas(entities, "# File with all creature name and other", "  blaze:\n    name: Blaze", "  zombie_villager:\n    name: Zombie Villager");
		assertEquals("§5Spawners", main.sps.getName());
		assertEquals(spawner("Blaze", 1), String.valueOf(main.sps.getItem(0)));
		// The menu holds one icon per entity entry, so the last one, Zombie Villager, sits at 42
		// and slot 43 stays empty.
		assertEquals(spawner("Zombie Villager", 1), String.valueOf(main.sps.getItem(42)));
		assertNull(main.sps.getItem(43));
		// Breaking stone with the pickaxe is refused and /spawner works, which shows that the
		// listener and the commands were both registered on enable.
		assertHas(run("setblock 0 0 0 STONE", "Steve /pspawner", "Steve break 0 0 0", "Steve /spawner cow"),
				"[Steve] §cThe spawner pickaxe only breaks spawners.", "[Steve] §aA spawner was put in your inventory.");
	}

	@Test
	public void pspawnerGivesTheSenderAPickaxe() {
		assertHas(run("Steve /pspawner"), "[Steve] sound ENTITY_PLAYER_LEVELUP");
		assertEquals(pickaxe(1), slot("Steve", 0));
		assertHas(run("Alex /pspawner"), "[Alex] §cYou do not have permission, Alex.");
		// A line with no player name comes from the console, which cannot receive a pickaxe.
		assertHas(run("/pspawner"), "§cOnly a player can use this command.");
		fill("Steve");
		assertHas(run("Steve /pspawner"), "[Steve] §cYour inventory is full.");
	}

	@Test
	public void pspawnerGivesAnotherPlayerAPickaxeOfTheDurability() {
		// The lower-case alex still finds Alex, because the player lookup ignores case; the second
		// call asks for durability 7.
		assertHas(run("Steve /pspawner Alex", "Steve /pspawner alex 7"), "[Steve] §aThe spawner pickaxe was given.");
		assertEquals(pickaxe(1), slot("Alex", 0));
		assertEquals(pickaxe(7), slot("Alex", 1));
		// A durability that is not a number prints its own message and then the at-least-1
		// message, so it is also treated as too low.
		assertHas(run("Steve /pspawner Alex x"), "[Steve] §cThe durability must be a number.\n[Steve] §cThe durability must be at least 1.");
		assertHas(run("Steve /pspawner Alex 0"), "[Steve] §cThe durability must be at least 1.");
		assertEquals("null", slot("Alex", 2));
		fill("Alex");
		assertHas(run("Steve /pspawner Alex"), "[Steve] §cThat player's inventory is full.");
	}

	@Test
	public void reloadReadsTheEditedConfigAndTheCommandCanBeTurnedOff() throws Exception {
		// Replacing a message in config.yml and reloading prints the new text, so messages are
		// read again on reload.
		assertHas(setConfig("The configuration was reloaded.", "Reloaded!"), "[Steve] §aReloaded!");
		setConfig("use-spawnerpickaxe: true", "use-spawnerpickaxe: false");
		assertHas(run("Steve /pspawner"), "[Steve] §5/pspawner §dcommand is disable !");
		assertEquals("null", slot("Steve", 0));
	}

	@Test
	public void shopOpensWithTheBalancePreviewPanesAndPrice() {
		// With a balance of 3, the shop shows the money head, the pickaxe at durability 1, panes
		// for -10, -1, +1 and +10 around a price of 100, and Quit and Accept.
		assertHas(run("money Steve 3", "Steve /pspawner shop", "Steve inv"), "[Steve] sound BLOCK_CHEST_OPEN",
				"open: §6Spawner Pickaxe Shop (CHEST, 54 slots):", "  13: SKULL_ITEM x1 damage 3 name \"§aMoney: 3\" owner Steve",
				"  22: " + pickaxe(1), "  28: STAINED_GLASS_PANE x10 damage 14 name \"§c-10\"", "  29: STAINED_GLASS_PANE x1 damage 14 name \"§c-1\"",
				"  31: PAPER x1 damage 0 name \"§ePrice: 100\"", "  33: STAINED_GLASS_PANE x1 damage 5 name \"§2+1\"",
				"  34: STAINED_GLASS_PANE x10 damage 5 name \"§2+10\"", "  39: STAINED_CLAY x1 damage 14 name \"§cQuit\"",
				"  41: STAINED_CLAY x1 damage 5 name \"§aAccept\"");
	}

	@Test
	public void helpListsTheCommandsAndOtherArgumentsShowTheUsage() {
		assertHas(run("Steve /pspawner help"), "[Steve] §b**SpawnerPickaxe Help", "[Steve] §a/pspawner shop §f-> §eOpen Spawner Pickaxe Shop");
		assertHas(run("Steve /pspawner a b c"), "[Steve] §cUsage: /pspawner (player) (durability), or /pspawner help");
	}

	@Test
	public void spawnerOpensTheMenuOrListsTheEntities() throws Exception {
		run("Steve /spawner");
		assertSame(main.sps, open("Steve"));
		String list = "[Steve] §eBLAZE§f, §eCAVE_SPIDER§f, ";
		String usage = "[Steve] §eUse /spawner [entity] (player) to get a spawner.";
		assertHas(run("Steve /spawner list"), list, "§eZOMBIE_VILLAGER\n", usage);
		// With the menu turned off, /spawner with no argument lists the entities instead.
		setConfig("UseInventory: true", "UseInventory: false");
		assertHas(run("Steve /spawner"), list, usage);
	}

	@Test
	public void spawnerGivesASpawnerOfTheEntity() {
		assertHas(run("Steve /spawner zombie"), "[Steve] §aA spawner was put in your inventory.");
		// ZOMBIE matches whatever its case and stacks onto the first spawner, making 2, while an
		// unknown name gives nothing.
		run("Steve /spawner ZOMBIE", "Steve /spawner notamob");
		assertEquals(spawner("Zombie", 2), slot("Steve", 0));
		assertEquals("null", slot("Steve", 1));
		assertHas(run("Alex /spawner zombie"), "[Alex] §cYou do not have permission, Alex.");
		fill("Steve");
		// With every slot full, the spawner is dropped into the world instead.
		assertHas(run("Steve /spawner cow"), "dropped " + spawner("Cow", 1) + " at 0.0 65.0 0.0", "[Steve] §eYour inventory is full: the spawner was dropped.");
	}

	@Test
	public void spawnerGivesAnotherPlayerASpawner() {
		assertHas(run("Steve /spawner pig Alex"), "[Alex] §aA spawner was put in your inventory.");
		assertEquals(spawner("Pig", 1), slot("Alex", 0));
		assertEquals("null", slot("Steve", 0));
	}
}
