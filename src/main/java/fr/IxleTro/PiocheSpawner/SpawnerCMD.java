/*
 * Handles the spawner command for players. With no arguments it shows either a chat list of the
 * entity types kept in main.entity or the main.sps inventory, depending on the UseInventory config
 * flag. One argument lists the types or gives the sender a named spawner item, and an entity name
 * followed by a player name gives that player the spawner. Messages, permissions, colour and the
 * allowed types all come from the shared Main instance.
 */
package fr.IxleTro.PiocheSpawner;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SpawnerCMD implements CommandExecutor
{

	private Main main;
	
	public SpawnerCMD(Main main)
	{
		this.main = main;
	}
	
	/**
	 * Returns true on every path, so Bukkit never prints the command's usage text.
	 */
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
		if (cmd.getName().equalsIgnoreCase("spawner"))
		{
			// This check must come before the casts to Player further down.
			if (!(sender instanceof Player))
			{
				this.main.sendMessage(sender, "OnlyPlayer");
					return true;
			}
			
			if (!this.main.hasPermission(sender, "Spawner"))
			{
				this.main.sendMessage(sender, "NoPerm");
					return true;
			}
			
			if (args.length == 0)
			{
				final Player p = (Player)sender;
				
				if (!this.main.getConfig().getBoolean("UseInventory"))
				{
					String list = "";
					// Builds text such as "ZOMBIE§f, SKELETON" with the spawner colour before each
					// name; the first entry gets no separator because list is still empty.
					for (int j = this.main.entity.size(), i = 0; i < j; ++i)
					{
						final EntityType ent = this.main.entity.get(i);
						if (list.equalsIgnoreCase(""))
							list = this.main.getSpawnerColor() + ent.name();
						else
							list = list + "§f, " + this.main.getSpawnerColor() + ent.name();
					}
					p.sendMessage(list);
					this.main.sendMessage(p, "HelpSpawnerCommand");
					return true;
				}
				// After the inventory opens, control falls through; with args empty no later
				// branch matches, so the method ends at the final return.
				p.openInventory(this.main.sps);
			}
			
			if (args.length == 1)
			{
				if (args[0].equalsIgnoreCase("list"))
				{
					final Player p = (Player)sender;
					if (this.main.hasPermission(p, "SpawnerList"))
					{
						String list = "";
						for (int j = this.main.entity.size(), i = 0; i < j; ++i)
						{
							final EntityType ent = this.main.entity.get(i);
							if (list.equalsIgnoreCase(""))
								list = this.main.getSpawnerColor() + ent.name();
							else
								list = list + "§f, " + this.main.getSpawnerColor() + ent.name();
						}
						p.sendMessage(list);
						this.main.sendMessage(p, "HelpSpawnerCommand");
							return true;
					}
				}
				// Also reached when "list" is given without SpawnerList permission. The argument
				// is compared case-insensitively with each allowed type, so "zombie" matches
				// ZOMBIE and its name is read from the config key entity.zombie.name.
				for (int j = this.main.entity.size(), i = 0; i < j; ++i)
				{
					if (args[0].toUpperCase().equalsIgnoreCase(this.main.entity.get(i).name()))
					{
						final EntityType entType = EntityType.valueOf(args[0].toUpperCase());
						if (this.main.entity.contains(entType))
						{
							
							final Player p = (Player)sender;
							ItemStack spawner = new ItemStack(Material.MOB_SPAWNER, 1);
							ItemMeta spawnerMeta = spawner.getItemMeta();
							spawnerMeta.setDisplayName(this.main.getSpawnerColor() + this.main.Config().getString("entity." + entType.toString().toLowerCase() + ".name"));
							spawner.setItemMeta(spawnerMeta);
							// containsAtLeast matches items similar to the new spawner, display
							// name included, so an existing stack of the same spawner lets addItem
							// merge into it and no message is sent.
							if (p.getInventory().containsAtLeast(spawner, 1))
							{
								p.getInventory().addItem(spawner);
								p.updateInventory();
								return true;
							}
							else if (p.getInventory().firstEmpty() == -1)
							{
								// A full inventory drops the spawner one block above the player's
								// location rather than losing it.
								p.getWorld().dropItem(p.getLocation().add(0.0D, 1.0D, 0.0D), spawner);
								this.main.sendMessage(p, "SpawnerDrop");
							}
							else
							{
								final int invSlot = p.getInventory().firstEmpty();
								p.getInventory().setItem(invSlot, spawner);
								this.main.sendMessage(p, "SpawnerInventory");
							}
							p.updateInventory();
							return true;
						}
					}
				}
			}
			// Skipped when args[0] is an online player's name, so the first argument must be an
			// entity type and the second the recipient.
			if ((args.length >= 2) && (Bukkit.getPlayer(args[0]) == null))
			{
				final EntityType entType;
				try
				{
					// An unknown type ends the command silently, with no message to the sender.
					entType = EntityType.valueOf(args[0].toUpperCase());
				}
				catch (IllegalArgumentException e)
				{
					// unknown entity name
					return true;
				}
				if (entType == null)
					return true;
				final Player target = Bukkit.getPlayer(args[1]);
				for (int j = this.main.entity.size(), i = 0; i < j; ++i)
				{
					if ((args[0].toUpperCase().equalsIgnoreCase(this.main.entity.get(i).name()) && (this.main.entity.contains(entType))))
					{
						// An offline or unknown target also ends silently. Unlike the
						// single-argument path there is no stacking attempt, only the first empty
						// slot or a drop, and the messages go to the target instead of the sender.
						if (target != null)
						{
							ItemStack spawner1 = new ItemStack(Material.MOB_SPAWNER, 1);
							ItemMeta spawnerMeta = spawner1.getItemMeta();
							spawnerMeta.setDisplayName(this.main.getSpawnerColor() + this.main.Config().getString("entity." + entType.toString().toLowerCase() + ".name"));
							spawner1.setItemMeta(spawnerMeta);
							if (target.getInventory().firstEmpty() == -1)
							{
								target.getWorld().dropItem(target.getLocation().add(0.0D, 1.0D, 0.0D), spawner1);
								this.main.sendMessage(target, "SpawnerDrop");
							}
							else
							{
								final int invSlot = target.getInventory().firstEmpty();
								target.getInventory().setItem(invSlot, spawner1);
								target.updateInventory();
								this.main.sendMessage(target, "SpawnerInventory");
							}
							return true;
						}
						return true;
					}
				}
				return true;
			}
		}
		return true;
	}
}
