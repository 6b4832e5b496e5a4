/*
 * Checks the plugin's event handling: mining spawners with the pickaxe, placing named spawners,
 * clicks in the spawner menu and the pickaxe shop, anvils, and shop signs. Each test sets up
 * blocks, money or factions with console lines, then acts as Steve (an op) or Alex and matches the
 * printed output and inventory slots.
 */
package fr.IxleTro.PiocheSpawner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ListenerTest extends ServerTest {

	@Test
	public void thePickaxeMinesSpawnersAndWearsOut() {
		run("setblock 1 1 1 MOB_SPAWNER", "Steve /pspawner Steve 2");
		// Mining with durability 2 drops a Pig spawner, because a new spawner block spawns pigs,
		// leaves the pickaxe at 1 and turns the block to AIR.
		assertHas(run("Steve break 1 1 1", "block 1 1 1"), "dropped " + spawner("Pig", 1) + " at 1.0 1.0 1.0", "[Steve] sound BLOCK_STONE_BREAK",
				"[Steve] §aYou mined a §ePig §aspawner.", "[Steve] §7Durability left: 1", "\nAIR");
		assertEquals(pickaxe(1), slot("Steve", 0));
		// Mining again at durability 1 uses the last use, so the pickaxe breaks and its slot
		// empties.
		assertHas(run("setblock 1 1 1 MOB_SPAWNER", "Steve break 1 1 1"), "[Steve] §cYour spawner pickaxe broke.");
		assertEquals("null", slot("Steve", 0));
	}

	@Test
	public void thePickaxeOnlyBreaksSpawnersForThoseAllowedWhileItHasUses() {
		// A pickaxe at durability 0 drops nothing and is taken away.
		inventory("Steve").setItem(0, Main.getPickaxe(0));
		String out = run("setblock 1 1 1 MOB_SPAWNER", "Steve break 1 1 1");
		assertFalse(out.contains("dropped"));
		assertEquals("null", slot("Steve", 0));
		run("Steve /pspawner", "Steve /pspawner Alex");
		assertHas(run("setblock 2 1 1 STONE", "Steve break 2 1 1", "block 2 1 1"), "[Steve] §cThe spawner pickaxe only breaks spawners.", "the break was cancelled\nSTONE");
		assertHas(run("setblock 3 1 1 MOB_SPAWNER", "Alex break 3 1 1"), "[Alex] §cYou may not use the spawner pickaxe.", "the break was cancelled");
		// Holding slot 1 instead of the pickaxe, Steve breaks the spawner as a plain block, with
		// no plugin message and no drop.
		assertEquals("Steve broke MOB_SPAWNER\n", run("Steve hold 1", "Steve break 3 1 1"));
	}

	@Test
	public void factionLandDecidesWhetherTheSpawnerDrops() throws Exception {
		setConfig("use-faction: false", "use-faction: true");
		run("faction Steve Red", "claim Red 0 0", "claim Blue 40 40", "Steve /pspawner Steve 5");
		// Claims are made by chunk, which is the block coordinate shifted right by 4. Red holds
		// chunk 0,0, which contains block 1,1. Blue's claim at 40,40 is chunk 2,2, which contains
		// block 41,41. Block 100,100 lies in chunk 6,6, which is unclaimed.
		run("setblock 1 1 1 MOB_SPAWNER", "setblock 100 1 100 MOB_SPAWNER", "setblock 41 1 41 MOB_SPAWNER");
		assertHas(run("Steve break 1 1 1"), "dropped " + spawner("Pig", 1), "Durability left: 4");
		assertHas(run("Steve break 100 1 100"), "dropped " + spawner("Pig", 1), "Durability left: 3");
		// Only land that belongs to another faction cancels the break, and the durability stays at
		// 3.
		assertHas(run("Steve break 41 1 41"), "[Steve] §cThis land belongs to Blue.", "the break was cancelled");
		assertEquals(pickaxe(3), slot("Steve", 0));
	}

	@Test
	public void aPlacedSpawnerSpawnsTheEntityOfItsName() {
		run("Steve /spawner zombie");
		assertHas(run("Steve place 2 2 2", "block 2 2 2"), "[Steve] §aYou placed a §eZombie §aspawner.", "[Steve] sound BLOCK_STONE_PLACE", "MOB_SPAWNER spawns ZOMBIE");
		assertEquals("null", slot("Steve", 0));
		run("give Alex mob_spawner");
		// A spawner with no name puts an empty name in the message and keeps spawning pigs.
		assertHas(run("Alex place 3 3 3", "block 3 3 3"), "[Alex] §aYou placed a  §aspawner.", "MOB_SPAWNER spawns PIG");
	}

	@Test
	public void aMenuIconGivesItsSpawner() {
		assertHas(run("Steve /spawner", "Steve click 26"), "[Steve] §aA spawner was put in your inventory.");
		assertEquals(spawner("Zombie", 1), slot("Steve", 0));
		assertEquals(spawner("Zombie", 1), String.valueOf(main.sps.getItem(26)));
		fill("Steve");
		assertHas(run("Steve click 0"), "dropped " + spawner("Blaze", 1), "[Steve] §eYour inventory is full: the spawner was dropped.");
	}

	@Test
	public void shopPanesChooseTheDurabilityAndQuitCloses() {
		// Slot 34 is +10, so durability 1 becomes 11 and the price becomes 1100, which is 100 per
		// use.
		run("Steve /pspawner shop", "Steve click 34");
		assertEquals(pickaxe(11), String.valueOf(open("Steve").getItem(22)));
		assertEquals("PAPER x1 damage 0 name \"§ePrice: 1100\"", String.valueOf(open("Steve").getItem(31)));
		run("Steve click 29");
		assertEquals(pickaxe(10), String.valueOf(open("Steve").getItem(22)));
		run("Steve click 39");
		assertNull(open("Steve"));
		// Slot 28 is -10; from 1 that would go below 1, so the click is refused and the durability
		// stays at 1.
		assertHas(run("Steve /pspawner shop", "Steve click 28"), "[Steve] §cThe durability cannot be less than 1.");
		assertEquals(pickaxe(1), String.valueOf(open("Steve").getItem(22)));
	}

	@Test
	public void shopAcceptSellsThePickaxeOfTheChosenDurability() {
		run("money Steve 250", "Steve /pspawner shop", "Steve click 33");
		// With 250 and durability 2 at 100 each, buying costs 200 and leaves 50.
		assertHas(run("Steve click 41"), "[Steve] §aYou bought a spawner pickaxe.");
		assertEquals(pickaxe(2), slot("Steve", 0));
		assertEquals(50, Main.economy.getBalance("Steve"), 0);
		// A reopened shop starts again at durability 1 for 100, which is more than the 50 left, so
		// the balance is unchanged.
		assertHas(run("Steve /pspawner shop", "Steve click 41"), "[Steve] §cYou do not have enough money.");
		assertEquals(50, Main.economy.getBalance("Steve"), 0);
		fill("Steve");
		assertHas(run("Steve click 41"), "[Steve] §cYour inventory is full.");
	}

	@Test
	public void anAnvilClosesOnPlayersCarryingSpawners() {
		run("Steve /spawner cow");
		assertHas(run("Steve anvil", "Steve click 0"), "[Steve] §cYou cannot use an anvil while carrying a spawner.");
		assertNull(open("Steve"));
	}

	@Test
	public void shopSignsNeedNumbersAndThePermission() {
		// The tag matches whatever its case, and the sign is rewritten with colours and labelled
		// price and durability lines.
		assertHas(run("Steve sign 3 3 3 [pspawner]|250|5|", "block 3 3 3"), "SIGN_POST lines [§6[PSPAWNER], §ePrice: 250, §7Durability: 5, ]");
		// A price that is not a number makes the sign drop and leaves AIR.
		assertHas(run("Steve sign 4 3 3 [PSPAWNER]|ten|5|", "block 4 3 3"), "[Steve] §c§oten§4 is not a price!", "dropped SIGN_POST", "\nAIR");
		assertHas(run("Alex sign 5 3 3 [PSPAWNER]|250|5|", "block 5 3 3"), "[Alex] §cYou do not have permission, Alex.", "\nAIR");
	}

	@Test
	public void aShopSignSellsItsPickaxe() {
		run("Steve sign 3 3 3 [PSPAWNER]|250|5|", "money Steve 300");
		assertHas(run("Steve rightclick 3 3 3"), "[Steve] §aYou bought a spawner pickaxe.", "[Steve] sound ENTITY_EXPERIENCE_ORB_PICKUP");
		assertEquals(pickaxe(5), slot("Steve", 0));
		assertEquals(50, Main.economy.getBalance("Steve"), 0);
		assertHas(run("Steve rightclick 3 3 3"), "[Steve] §cYou do not have enough money.", "[Steve] sound ENTITY_VILLAGER_NO");
		fill("Steve");
		assertHas(run("Steve rightclick 3 3 3"), "[Steve] §cYour inventory is full.");
		assertHas(run("Steve sign 4 3 3 §6[PSPAWNER]|§ePrice: lots|1|", "Steve rightclick 4 3 3"), "[Steve] §cThis shop sign is broken.");
	}
}
