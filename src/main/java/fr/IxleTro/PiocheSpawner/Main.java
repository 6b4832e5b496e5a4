/*
 * Bukkit plugin entry class that sets up the plugin on enable and serves the pickaxe command. On
 * enable it creates the data folder and config.yml, hooks a Vault Economy provider, registers the
 * listener and the spawner command executor, builds or loads entity.yml, and fills the spawner
 * inventory from its entity keys. Two configurations are in play: getConfig() is config.yml, while
 * the file and config fields hold entity.yml, which Config(), getEntityName and the overridden
 * saveConfig work on. The static instance is set in onEnable, so getPickaxe only works after
 * enabling. Sound settings are stored as "name;flag" strings that getSound and getSoundEnable
 * split.
 */
package fr.IxleTro.PiocheSpawner;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin{

  /**
   * Stays null when setupEconomy finds no provider; the shop branch then shows a balance of 0.
   */
  public static Economy economy = null;
	/**
	 * Built as a field initializer, so it exists before onEnable runs and takes its title from
	 * config.yml at construction time; 54 slots is six rows, and every "&" becomes the "§" colour
	 * sign.
	 */
	public Inventory sps = Bukkit.createInventory(null, 54, getConfig().getString("SpawnerInventory.InventoryName").replace("&", "§"));
	/**
	 * Filled in onEnable from the keys of entity.yml's entity section, in key order; each entry
	 * gets one item in sps when UseInventory is true.
	 */
	public List<EntityType> entity = new ArrayList<EntityType>();
	private File file;
	private FileConfiguration config;
	/**
	 * Static handle read by getPickaxe; it is assigned only in onEnable.
	 */
	public static Main instance;
	public void onEnable(){
		// The data folder must exist before entity.yml is created in it.
		if(!(getDataFolder().exists()))getDataFolder().mkdir();
		saveDefaultConfig();
		instance = this;
		getServer().getPluginManager().registerEvents(new MainListener(this), this);
		// A missing economy is only logged; enabling goes on with economy left null.
		if(!setupEconomy()){
			this.getServer().getLogger().log(Level.SEVERE, "§4Economy needed !");
		}
		this.getCommand("spawner").setExecutor(new SpawnerCMD(this));
		file = new File(this.getDataFolder() + File.separator + "entity.yml");
		// Only when entity.yml is absent are the base names and the version extras written; an
		// existing file is left as it is.
		if(!file.exists()){
			try{
				file.createNewFile();
				setDefaultEntityConfig();
				// Tries "1.8" to "1.11" against the server's version string; e.g.
				// "1.11-R0.1-SNAPSHOT" contains "1.11", so AddEntity("1.11") runs. AddEntity
				// reloads the file first, so the base names saved just before are kept.
				for(int i = 8; i < 12;i++){
					if(Bukkit.getServer().getBukkitVersion().contains("1."+i)){
						AddEntity("1."+i);
					}
				}
			}catch(IOException e){e.printStackTrace();}}
		// Reloads entity.yml, taking in either the freshly written defaults or the file already on
		// disk.
		config = YamlConfiguration.loadConfiguration(file);
		// This saveConfig is the override below, so it writes entity.yml, not config.yml.
		saveConfig();
		// c is read before the contains check; when the section is missing it is null, but the
		// loop is then skipped.
		ConfigurationSection c = Config().getConfigurationSection("entity");
		if(Config().contains("entity")){
			for(String s : c.getKeys(false)){
				// Keys are upper-cased to match enum constants, e.g. "polar_bear" gives
				// POLAR_BEAR; Enum.valueOf throws IllegalArgumentException for a key with no
				// matching constant.
				entity.add(EntityType.valueOf(s.toUpperCase()));
			}
		}
		if(getConfig().getBoolean("UseInventory")){
			for(int i = 0; i < entity.size();i++){
				ItemStack it = new ItemStack(Material.getMaterial(getConfig().getString("SpawnerInventory.Item")));
				ItemMeta im = it.getItemMeta();
				// The enum name is lower-cased back into the entity.yml key, e.g. PIG_ZOMBIE gives
				// "pig_zombie", whose name is "Pig Zombie", and it is prefixed with the configured
				// colour.
				im.setDisplayName(getSpawnerColor() + getEntityName(entity.get(i).name().toLowerCase()));
				it.setItemMeta(im);
				sps.addItem(it);
			}
		}
		System.out.println("§2Your server version: §5"+Bukkit.getServer().getBukkitVersion());
	}
	/**
	 * Each version block also repeats the names of the earlier versions, so a single call covers
	 * everything its version adds. A string outside "1.8" to "1.11" writes nothing, but the file
	 * is still saved.
	 */
	private void AddEntity(String d){
		config = YamlConfiguration.loadConfiguration(file);
		if(d.equalsIgnoreCase("1.8")){
			config.set("entity.guardian.name", "Guardian");
			config.set("entity.endermite.name", "Endermite");
			config.set("entity.rabbit.name", "Rabbit");
		}
		if(d.equalsIgnoreCase("1.9")){
			config.set("entity.guardian.name", "Guardian");
			config.set("entity.endermite.name", "Endermite");
			config.set("entity.rabbit.name", "Rabbit");
			config.set("entity.shulker.name", "Shulker");
		}
		if(d.equalsIgnoreCase("1.10")){
			config.set("entity.guardian.name", "Guardian");
			config.set("entity.endermite.name", "Endermite");
			config.set("entity.rabbit.name", "Rabbit");
			config.set("entity.shulker.name", "Shulker");
			config.set("entity.polar_bear.name", "Polar Bear");
		}
		if(d.equalsIgnoreCase("1.11")){
			config.set("entity.guardian.name", "Guardian");
			config.set("entity.endermite.name", "Endermite");
			config.set("entity.rabbit.name", "Rabbit");
			config.set("entity.shulker.name", "Shulker");
			config.set("entity.polar_bear.name", "Polar Bear");
			config.set("entity.donkey.name", "Donkey");
			config.set("entity.elder_guardian.name", "Elder Guardian");
			config.set("entity.evoker.name", "Evoker");
			config.set("entity.husk.name", "Husk");
			config.set("entity.llama.name", "Llama");
			config.set("entity.husk.name", "Husk");
			config.set("entity.llama.name", "Llama");
			config.set("entity.mule.name", "Mule");
			config.set("entity.stray.name", "Stray");
			config.set("entity.vex.name", "Vex");
			config.set("entity.vindicator.name", "Vindicator");
			config.set("entity.zombie_horse.name", "Zombie Horse");
			config.set("entity.zombie_villager.name", "Zombie Villager");
		}
		saveConfig();
	}
	public File getFile(){return this.file;}
	/**
	 * Returns the name stored under entity.<ent>.name in entity.yml, or null when that key is
	 * absent.
	 */
	public String getEntityName(String ent){return config.getString("entity."+ent+".name");}
	/**
	 * Writes the header and the base creature names, then saves them to entity.yml.
	 */
	private void setDefaultEntityConfig(){
		config = YamlConfiguration.loadConfiguration(file);
		config.options().header("File with all creature name and other");
		config.set("entity.blaze.name", "Blaze");
		config.set("entity.cave_spider.name", "Cave Spider");
		config.set("entity.chicken.name", "Chicken");
		config.set("entity.cow.name", "Cow");
		config.set("entity.creeper.name", "Creeper");
		config.set("entity.ender_dragon.name", "Ende Dragon");
		config.set("entity.enderman.name", "Enderman");
		config.set("entity.ghast.name", "Ghast");
		config.set("entity.giant.name", "Giant");
		config.set("entity.horse.name", "Horse");
		config.set("entity.iron_golem.name", "Iron Golem");
		config.set("entity.magma_cube.name", "Magma Cube");
		config.set("entity.mushroom_cow.name", "Mushroom Cow");
		config.set("entity.ocelot.name", "Ocelot");
		config.set("entity.pig.name", "Pig");
		config.set("entity.pig_zombie.name", "Pig Zombie");
		config.set("entity.sheep.name", "Sheep");
		config.set("entity.silverfish.name", "Silverfish");
		config.set("entity.skeleton.name", "Skeleton");
		config.set("entity.slime.name", "Slime");
		config.set("entity.snowman.name", "Snowman");
		config.set("entity.spider.name", "Spider");
		config.set("entity.squid.name", "Squid");
		config.set("entity.villager.name", "Villager");
		config.set("entity.witch.name", "Witch");
		config.set("entity.wolf.name", "Wolf");
		config.set("entity.zombie.name", "Zombie");
		saveConfig();
	}
	public boolean useSpawnerPickaxe(){return getConfig().getBoolean("use-spawnerpickaxe");}
	public boolean useFaction(){return getConfig().getBoolean("use-faction");}
	/**
	 * Returns the entity.yml configuration, not config.yml.
	 */
	public FileConfiguration Config(){return this.config;}
	/**
	 * Overrides JavaPlugin.saveConfig, so every saveConfig call in the plugin writes entity.yml
	 * and never config.yml.
	 */
	public void saveConfig(){
		try{
			config.save(file);
		}catch(IOException e ){
			e.printStackTrace();
		}
	}
	/**
	 * Only a sender that is not a player gets false, and with it the usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// With use-spawnerpickaxe off, any sender gets the disabled notice and the method returns
		// true.
		if(useSpawnerPickaxe()){
			if(sender instanceof Player){
				Player p = (Player) sender;
				if(args.length == 0){
					if(hasPermission(p, "Give")){
						if(getSoundEnable("on-pspawner-command").equals("true")){
							p.playSound(p.getLocation(), Sound.valueOf(getSound("on-pspawner-command")), 2, 2);
						}
						// firstEmpty() is -1 when no slot is free; with no arguments the sender
						// receives a pickaxe of durability 1.
						if(p.getInventory().firstEmpty()!=-1)p.getInventory().addItem(getPickaxe(1));
						else{sendMessage(p, "FullInv");}
					}else{sendMessage(p, "NoPerm");}
				}else if(args.length == 1 && Bukkit.getPlayer(args[0]) != null){
					Player target = Bukkit.getPlayer(args[0]);
					if(hasPermission(p, "Give")){
						if(getSoundEnable("on-pspawner-command").equals("true")){
							p.playSound(p.getLocation(), Sound.valueOf(getSound("on-pspawner-command")), 2, 2);
						}
						if(target.getInventory().firstEmpty()!=-1){target.getInventory().addItem(getPickaxe(1));sendMessage(p, "TargetGivePickaxe");}
						else{sendMessage(p, "TargetFullInv");}
					}else{sendMessage(p, "NoPerm");}
				}else if(args.length == 2 && Bukkit.getPlayer(args[0]) != null && args[1] != null){
					Player target = Bukkit.getPlayer(args[0]);
					// A non-number sends InvalidNumber and leaves durability at 0, so the
					// NoZeroDurability message follows as well; negative numbers end in that same
					// branch.
					int durability = 0;
					try{durability=Integer.parseInt(args[1]);}
					catch(NumberFormatException error){sendMessage(p, "InvalidNumber");}
					if(durability > 0){
						if(hasPermission(p, "Give")){
							if(getSoundEnable("on-pspawner-command").equals("true")){
								p.playSound(p.getLocation(), Sound.valueOf(getSound("on-pspawner-command")), 2, 2);
								target.playSound(target.getLocation(), Sound.valueOf(getSound("on-pspawner-command")), 2, 2);
							}
							if(target.getInventory().firstEmpty()!=-1){target.getInventory().addItem(getPickaxe(durability));sendMessage(p, "TargetGivePickaxe");}
							else{sendMessage(p, "TargetFullInv");}
						}else{sendMessage(p, "NoPerm");}
					}else{sendMessage(p, "NoZeroDurability");}
				}else if(args.length == 1 && args[0].equalsIgnoreCase("reload")){
					if(hasPermission(p, "Reload")){
						if(getSoundEnable("on-pspawner-command").equals("true")){
							p.playSound(p.getLocation(), Sound.valueOf(getSound("on-pspawner-command")), 2, 2);
						}
						// Reloads config.yml only; entity.yml, the entity list and sps stay as
						// they were.
						this.reloadConfig();
						sendMessage(p, "Reload");
					}else{sendMessage(p, "NoPerm");}
				}else if(args.length == 1 && args[0].equalsIgnoreCase("shop")){
					if(hasPermission(p, "Shop")){
						// The balance is looked up by player name; the format "0.##" keeps at most
						// two decimals, e.g. 12.5 shows "12.5" and 10.0 shows "10".
						Double money = economy == null ? 0 : economy.getBalance(p.getName());
				        NumberFormat nf = new DecimalFormat("0.##");
				        String s = nf.format(money);
						Inventory inv = Bukkit.createInventory(null,54, getConfig().getString("SpawnerPickaxeShop.InventoryName").replace("&", "§"));
						// Data value 3 makes the skull item a player head; it shows the sender's
						// head and balance in slot 13, above the pickaxe in slot 22.
						ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
						SkullMeta skullm = (SkullMeta) skull.getItemMeta();
						skullm.setOwner(p.getName());
						skullm.setDisplayName(getConfig().getString("SpawnerPickaxeShop.Money").replace("&", "§")+s);
						skull.setItemMeta(skullm);
						inv.setItem(13, skull);
						setDefaultInventory(inv);
						p.openInventory(inv);
						if(getSoundEnable("on-open-pspawner-shop").equals("true")){
							p.playSound(p.getLocation(), Sound.valueOf(getSound("on-open-pspawner-shop")), 2, 2);
						}
					}else{sendMessage(p, "NoPerm");}
				}else if(args.length == 1 && args[0].equalsIgnoreCase("help")){
					if(hasPermission(p, "Help")){
						if(getSoundEnable("on-pspawner-command").equals("true")){
							p.playSound(p.getLocation(), Sound.valueOf(getSound("on-pspawner-command")), 2, 2);
						}
						p.sendMessage("§b**SpawnerPickaxe Help");
						p.sendMessage("");
						p.sendMessage("§a/pspawner §7(player) (durability) §f-> §eGive a spawner pickaxe");
						p.sendMessage("§a/pspawner shop §f-> §eOpen Spawner Pickaxe Shop");
						p.sendMessage("§a/pspawner reload §f-> §eReload config file");
						p.sendMessage("§a/spawner list §f-> §eList of spawners");
						p.sendMessage("§a/spawner [entity] §7(player) §f-> §eGive a spawner");
						p.sendMessage("");
						p.sendMessage("§b**SpawnerPickaxe Help");
					}else{sendMessage(p, "NoPerm");}
				}else{
					sendMessage(p, "HelpGive");
				}
			}else{sendMessage(sender, "OnlyPlayer");return false;}
		}else{sender.sendMessage("§5/pspawner §dcommand is disable ! Set to true in config to enable !");}
		return true;
	}
	/**
	 * A Sounds.<key> value such as "NAME;true" gives "NAME" here, which callers pass to
	 * Sound.valueOf.
	 */
	public String getSound(String s){
		String sound = getConfig().getString("Sounds."+s);
		String sd[] = sound.split(";");
		return sd[0];
	}
	/**
	 * Returns the text after the first ';', which callers compare with "true"; a value without ';'
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public String getSoundEnable(String s){
		String sound = getConfig().getString("Sounds."+s);
		String sd[] = sound.split(";");
		return sd[1];
	}
    private boolean setupEconomy()
    {
        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
        if (economyProvider != null) {
            economy = economyProvider.getProvider();
        }
 
        return (economy != null);
    }
    /**
     * The permission node is read from Permissions.<perm> in config.yml; a sender that is not a
     * player always gets false.
     */
    public boolean hasPermission(CommandSender s,String perm){
    	if(s instanceof Player){
    		return s.hasPermission(getConfig().getString("Permissions."+perm));
    	}else{return false;}
    }
    /**
     * Shop layout: pickaxe at 22, red panes -10 and -1 at 28 and 29, price paper at 31, green
     * panes +1 and +10 at 33 and 34, red clay quit at 39 and green clay accept at 41. Each pane's
     * stack size equals its step.
     */
    public void setDefaultInventory(Inventory inv){
    	ItemStack p = new ItemStack(Material.getMaterial(getConfig().getString("PickaxeItem")));
    	ItemMeta pm = p.getItemMeta();
    	pm.setDisplayName(getConfig().getString("SpawnerPickaxeName").replace("&", "§"));
    	List<String> pl = new ArrayList<String>();
    	// The lore is built like getPickaxe's, the description followed by a number, here starting
    	// at "1".
    	pl.add(getConfig().getString("SpawnerPickaxeDescription").replace("&", "§")+"1");
    	pm.setLore(pl);
    	p.setItemMeta(pm);
    	inv.setItem(22, p);
    	ItemStack mt = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)14);
    	ItemMeta mtm = mt.getItemMeta();
    	mtm.setDisplayName("§c-10");
    	mt.setItemMeta(mtm);
    	mt.setAmount(10);
    	inv.setItem(28, mt);
    	ItemStack mo = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)14);
    	ItemMeta mom = mo.getItemMeta();
    	mom.setDisplayName("§c-1");
    	mo.setItemMeta(mom);
    	mo.setAmount(1);
    	inv.setItem(29, mo);
    	
    	ItemStack o = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)5);
    	ItemMeta om = o.getItemMeta();
    	om.setDisplayName("§2+1");
    	o.setItemMeta(om);
    	o.setAmount(1);
    	inv.setItem(33, o);
    	ItemStack ot = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)5);
    	ItemMeta otm = ot.getItemMeta();
    	otm.setDisplayName("§2+10");
    	ot.setItemMeta(otm);
    	ot.setAmount(10);
    	inv.setItem(34, ot);
    	
    	ItemStack pr = new ItemStack(Material.PAPER);
    	ItemMeta prm = pr.getItemMeta();
    	// The configured price is read as an int and appended to the label.
    	prm.setDisplayName(getConfig().getString("SpawnerPickaxeShop.PriceItemName").replace("&", "§")+ getConfig().getInt("SpawnerPickaxeShop.Price"));
    	pr.setItemMeta(prm);
    	inv.setItem(31, pr);
    	
    	ItemStack at = new ItemStack(Material.STAINED_CLAY, 1, (short)14);
    	ItemMeta atm = at.getItemMeta();
    	atm.setDisplayName(getConfig().getString("SpawnerPickaxeShop.Quit").replace("&", "§"));
    	at.setItemMeta(atm);
    	inv.setItem(39, at);
    	ItemStack yt = new ItemStack(Material.STAINED_CLAY, 1, (short)5);
    	ItemMeta ytm = yt.getItemMeta();
    	ytm.setDisplayName(getConfig().getString("SpawnerPickaxeShop.Accept").replace("&", "§"));
    	yt.setItemMeta(ytm);
    	inv.setItem(41, yt);
    }
    /**
     * %PLAYER% is filled in only for players; for other senders it is left as written.
     */
    public void sendMessage(CommandSender s, String str){
    	if(s instanceof Player){
        	String msg = getConfig().getString("Messages."+str).replace("&", "§").replace("%PLAYER%", s.getName());
        	s.sendMessage(msg);
    	}else{
        	String msg = getConfig().getString("Messages."+str).replace("&", "§");
        	s.sendMessage(msg);
    	}
    }
	/**
	 * The durability lives only in the single lore line: the description followed by the number,
	 * e.g. a description of "&7Uses: " and 5 gives "§7Uses: 5".
	 */
	public static ItemStack getPickaxe(int durability){
		String NameSpawnerPickaxe = instance.getConfig().getString("SpawnerPickaxeName").replace("&", "§");
    	String PickaxeItem = instance.getConfig().getString("PickaxeItem");
    	String SpawnerPickaxeDescription = instance.getConfig().getString("SpawnerPickaxeDescription").replace("&", "§");
		ItemStack is = new ItemStack(Material.getMaterial(PickaxeItem));
		ItemMeta im = is.getItemMeta();
		im.setDisplayName(NameSpawnerPickaxe);
		im.setLore(Arrays.asList(SpawnerPickaxeDescription + durability));
		is.setItemMeta(im);
		return is;
	}
	/**
	 * Colour prefix put before the entity names in the spawner inventory.
	 */
	public String getSpawnerColor(){
		return getConfig().getString("SpawnerColorName").replace("&", "§");
	}
}
