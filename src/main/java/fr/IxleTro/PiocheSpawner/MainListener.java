/*
 * Turns a configurable named pickaxe into a limited-use tool that lifts mob spawners as items
 * carrying their creature type, and sells that tool through a chest-style shop and through signs.
 * Breaking a spawner with the pickaxe reads the remaining uses from the first lore line, drops a
 * spawner item named after the spawned creature, and swaps in a pickaxe with one use fewer.
 * Placing that item maps its display name back to an entity type through the "entity" config
 * section. The shop screen keeps a preview pickaxe in slot 22 and a price paper in slot 31: pane
 * clicks rewrite both, and the accept button reads both back to charge the player. Signs starting
 * with [PSPAWNER] are rewritten on creation into a labelled format that the right-click handler
 * later parses to sell a pickaxe.
 */
package fr.IxleTro.PiocheSpawner;

import com.massivecraft.factions.entity.BoardColl;
import com.massivecraft.factions.entity.Faction;
import com.massivecraft.factions.entity.FactionColl;
import com.massivecraft.factions.entity.MPlayer;
import com.massivecraft.massivecore.ps.PS;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.block.Sign;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Bukkit listener whose only field is the plugin instance, so every handler re-reads its config
 * values each time it runs.
 */
public class MainListener implements Listener {

    /**
     * Plugin instance used for config lookups, messages, permission checks and sound settings.
     */
    private Main main;

    public MainListener(Main main) {
        this.main = main;
    }

    /**
     * Runs at HIGHEST priority and skips breaks that are already cancelled, so handlers at lower
     * priorities can veto first. It acts only when the held item's display name equals the
     * configured pickaxe name; any other item leaves the break untouched.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onBreak(final BlockBreakEvent e) {

        final ItemStack is = e.getPlayer().getItemInHand();
        final Player p = e.getPlayer();
        // The & to § replacement lets config color codes be compared with the display name stored
        // on the item, which holds the § form.
        String NameSpawnerPickaxe = main.getConfig().getString("SpawnerPickaxeName").replace("&", "§");
        String SpawnerPickaxeDescription = main.getConfig().getString("SpawnerPickaxeDescription").replace("&", "§");

        if (is.hasItemMeta() && is.getItemMeta().hasDisplayName()
                && is.getItemMeta().getDisplayName().equals(NameSpawnerPickaxe)) {

            if (e.getBlock().getType().equals(Material.MOB_SPAWNER)) {
                // When the feature is turned off, a spawner broken with the pickaxe goes through
                // as an ordinary break and no use is spent.
                if (main.useSpawnerPickaxe()) {

                    if (!main.hasPermission(p, "Use")) {
                        main.sendMessage(p, "NoPermPickaxe");
                        e.setCancelled(true);
                        return;
                    }
                    // The first lore line must contain the description prefix, and the text after
                    // it is the remaining use count.
                    if (is.getItemMeta().getLore().get(0).contains(SpawnerPickaxeDescription)) {

                        int durability = 0;
                        try {
                            // Example: with description "§7Uses: " and lore "§7Uses: §a5",
                            // removing the prefix leaves "§a5", stripColor leaves "5", and 5 is
                            // parsed.
                            durability = Integer.parseInt(ChatColor.stripColor(is.getItemMeta().getLore().get(0).replace(SpawnerPickaxeDescription, "")));
                        } catch (NumberFormatException ex) {
                            // A malformed count returns without cancelling, so the break goes
                            // ahead with no spawner drop.
                            System.out.println(ex);
                            return;
                        }
                        // A pickaxe already at zero is removed from the hand, while the break
                        // itself still proceeds.
                        if (durability <= 0) {
                            p.getInventory().setItemInHand(null);
                            p.updateInventory();
                            return;
                        }
                        // With 1 use left the count reaches 0 here, and the pickaxe is removed
                        // after this break.
                        durability--;
                        final ItemStack spawnerStack = new ItemStack(e.getBlock().getType());
                        ItemMeta im = spawnerStack.getItemMeta();
                        // The item name is the spawner color plus the name under entity.<type> in
                        // main.Config(), with the type lower-cased, so PIG reads entity.pig.name.
                        // onSpawnerPlace matches this exact string to restore the type.
                        im.setDisplayName(main.getSpawnerColor()
                                + main.Config().getString("entity." + (((CreatureSpawner) e.getBlock().getState()).getSpawnedType().toString().toLowerCase()) + ".name"));
                        spawnerStack.setItemMeta(im);
                        String enti = im.getDisplayName();
                        String sb = main.getConfig().getString("Messages.SpawnerBreak").replace("&", "§").replace("%ENTITY%", enti);

                        //plugin factions support
                        if (main.useFaction()) {
                            // Compares the breaker's faction with the faction that holds the claim
                            // at the spawner's location.
                            MPlayer mp = MPlayer.get(p);
                            Faction fp = mp.getFaction();
                            Faction fb = BoardColl.get().getFactionAt(PS.valueOf(e.getBlock().getLocation()));
                            Faction none = FactionColl.get().getNone();
                            // The outer branch handles a block outside the player's own faction;
                            // the inner one separates another faction's claim from unclaimed land.
                            if (fp.getName() != fb.getName()) {

                                if (fb.getName() != none.getName()) {
                                    // The decremented count lives only in a local variable, so
                                    // cancelling here leaves both the spawner and the held
                                    // pickaxe's uses unchanged.
                                    e.setCancelled(true);
                                    p.sendMessage(
                                            main.getConfig().getString("Messages.OnOtherFaction").replace("%faction%", fb.getName()).replace("&", "§"));
                                } else {
                                    // The spawner item is dropped at the block's location as well
                                    // as the normal break. The same drop, sound, message and
                                    // pickaxe update run in each allowed branch.
                                    e.getBlock().getWorld().dropItem(e.getBlock().getLocation(), spawnerStack);
                                    if (main.getSoundEnable("on-spawner-break").equals("true")) {
                                        // Sound.valueOf throws if the configured name is not a
                                        // Sound constant. Volume and pitch are both 2.
                                        p.playSound(p.getLocation(), Sound.valueOf(main.getSound("on-spawner-break")),
                                                2, 2);
                                    }

                                    p.sendMessage(sb);
                                    // A non-zero count replaces the held item with a new pickaxe
                                    // built for that count. Zero clears the hand and sends
                                    // PickaxeBroken.
                                    if (durability != 0) {
                                        String dura = main.getConfig().getString("Messages.DurabilityRemaining").replace("&", "§")
                                                .replace("%DURABILITY%", String.valueOf(durability));
                                        // The replacement comes from Main.getPickaxe, the same
                                        // builder the shop and signs use, and the next break reads
                                        // its count from that item.
                                        ItemStack iz = Main.getPickaxe(durability);
                                        p.getInventory().setItemInHand(iz);
                                        p.updateInventory();
                                        p.sendMessage(dura);
                                    } else {
                                        p.getInventory().setItemInHand(null);
                                        p.updateInventory();
                                        main.sendMessage(p, "PickaxeBroken");
                                    }
                                }
                            } else {
                                // When the breaker belongs to the faction that holds the claim,
                                // the spawner is lifted just as on unclaimed land.
                                e.getBlock().getWorld().dropItem(e.getBlock().getLocation(), spawnerStack);
                                if (main.getSoundEnable("on-spawner-break").equals("true")) {
                                    p.playSound(p.getLocation(), Sound.valueOf(main.getSound("on-spawner-break")),
                                            2, 2);
                                }

                                p.sendMessage(sb);
                                if (durability != 0) {
                                    String dura = main.getConfig().getString("Messages.DurabilityRemaining").replace("&", "§")
                                            .replace("%DURABILITY%", String.valueOf(durability));
                                    ItemStack iz = Main.getPickaxe(durability);
                                    p.getInventory().setItemInHand(iz);
                                    p.updateInventory();
                                    p.sendMessage(dura);
                                } else {
                                    p.getInventory().setItemInHand(null);
                                    p.updateInventory();
                                    main.sendMessage(p, "PickaxeBroken");
                                }
                            }
                        } else {
                            // With faction support off, no claim check is made at all.
                            e.getBlock().getWorld().dropItem(e.getBlock().getLocation(), spawnerStack);
                            if (main.getSoundEnable("on-spawner-break").equals("true")) {
                                p.playSound(p.getLocation(), Sound.valueOf(main.getSound("on-spawner-break")),
                                        2, 2);
                            }
                            p.sendMessage(sb);
                            if (durability != 0) {
                                String dura = main.getConfig().getString("Messages.DurabilityRemaining").replace("&", "§")
                                        .replace("%DURABILITY%", String.valueOf(durability));
                                ItemStack iz = Main.getPickaxe(durability);
                                p.getInventory().setItemInHand(iz);
                                p.updateInventory();
                                p.sendMessage(dura);
                            } else {
                                p.getInventory().setItemInHand(null);
                                p.updateInventory();
                                main.sendMessage(p, "PickaxeBroken");
                            }
                        }
                    }
                }
            } else {
                // Any other block broken with the pickaxe is cancelled with the BlockBreak
                // message. This happens even when the spawner feature is off.
                main.sendMessage(p, "BlockBreak");
                e.setCancelled(true);
            }
        }
    }

    /**
     * Sets the creature type on a placed spawner. The change is made on a BlockState snapshot, so
     * update() is needed to write it back to the world. The cast fails unless the block is a
     * spawner, which onSpawnerPlace checks before calling.
     */
    public void setSpawner(Block block, EntityType ent) {
        BlockState blockState = block.getState();
        CreatureSpawner spawner = (CreatureSpawner) blockState;
        spawner.setSpawnedType(ent);
        blockState.update();
    }

    /**
     * Restores the creature type of a spawner placed from a named spawner item. Both the placed
     * block and the held item must be spawners, and the type is found by comparing the whole
     * display name with each entry of the entity section.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onSpawnerPlace(BlockPlaceEvent e) {
        Block b = e.getBlockPlaced();
        ItemStack inh = e.getPlayer().getItemInHand();
        if ((b == null) || (inh == null) || (b.getType() != Material.MOB_SPAWNER)) {
            return;
        }
        if (inh.getType() != Material.MOB_SPAWNER) {
            return;
        }

        ItemMeta im = inh.getItemMeta();
        // An unnamed item is treated as an empty name, and the place message is still sent with
        // it.
        String enti = im.hasDisplayName() ? im.getDisplayName() : "";
        String sb = main.getConfig().getString("Messages.SpawnerPlace").replace("&", "§").replace("%ENTITY%", enti);
        e.getPlayer().sendMessage(sb);

        ConfigurationSection c = main.Config().getConfigurationSection("entity");
        // Keys are the lower-cased type names onBreak looks up, and toUpperCase turns pig into PIG
        // for EntityType.valueOf. Every matching key is applied, so when names repeat, the last
        // match wins.
        for (String s : c.getKeys(false)) {
            if (enti.equals((main.getSpawnerColor()
                    + main.Config().getString("entity." + s + ".name")))) {
                setSpawner(b, EntityType.valueOf(s.toUpperCase()));
            }
        }
        if (main.getSoundEnable("on-spawner-place").equals("true")) {
            e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.valueOf(main.getSound("on-spawner-place")),
                    2, 2);
        }
    }

    /**
     * Handles three screens, picked by inventory type or title: any anvil, the spawner menu titled
     * like main.sps, and the pickaxe shop. Clicks in either menu's top inventory are cancelled so
     * items cannot be taken out, and clicks in the player's own inventory while a menu is open are
     * cancelled too.
     */
    @EventHandler
    public void InventoryClick(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        ItemStack cl = e.getCurrentItem();

        // On an anvil, the first click closes it if the player carries any spawner. Renaming a
        // spawner there would change the name onSpawnerPlace uses to pick the type.
        if (e.getInventory().getType().equals(InventoryType.ANVIL)) {
            if (p.getInventory().contains(Material.MOB_SPAWNER)) {
                main.sendMessage(p, "AntiAnvilUse");
                p.closeInventory();
                p.updateInventory();
            }
        }

        // In the spawner menu, clicking a spawner icon hands out a spawner item.
        if (e.getInventory().getName().equalsIgnoreCase(main.sps.getName())) {

            if ((e.getClickedInventory() != null) && (e.getClickedInventory() != p.getInventory())) {
                e.setCancelled(true);

                if (cl.getType() == Material.MOB_SPAWNER) {
                    if (main.getSoundEnable("on-inventory-click").equals("true")) {
                        p.playSound(p.getLocation(), Sound.valueOf(main.getSound("on-inventory-click")),
                                2, 2);
                    }
                    ItemStack spawner = new ItemStack(Material.MOB_SPAWNER, 1);
                    ItemMeta spawnerMeta = spawner.getItemMeta();
                    // The icon's name is stripped of colors and given the spawner color, which is
                    // the color-plus-name form onBreak produces.
                    spawnerMeta.setDisplayName(main.getSpawnerColor() + ChatColor.stripColor(cl.getItemMeta().getDisplayName()));
                    spawner.setItemMeta(spawnerMeta);

                    // If a matching stack exists, addItem can merge into it. Otherwise the item
                    // goes to the first empty slot, and with no slot free it drops one block above
                    // the player.
                    if (p.getInventory().containsAtLeast(spawner, 1)) {
                        p.getInventory().addItem(spawner);
                        p.updateInventory();
                    } else {

                        if (p.getInventory().firstEmpty() == -1) {
                            p.getWorld().dropItem(p.getLocation().add(0, 1, 0), spawner);
                            main.sendMessage(p, "SpawnerDrop");
                        } else {
                            int invSlot = p.getInventory().firstEmpty();
                            p.getInventory().setItem(invSlot, spawner);
                            main.sendMessage(p, "SpawnerInventory");
                        }
                        p.updateInventory();

                    }
                    // Returning skips the shop check below for this click.
                    return;
                }
            } else {
                if (e.getClickedInventory() == p.getInventory()) {
                    e.setCancelled(true);
                }
            }
        }
        // In the pickaxe shop, glass panes adjust the use count and the clay buttons quit or
        // accept.
        if (e.getInventory().getName().equalsIgnoreCase(main.getConfig().getString("SpawnerPickaxeShop.InventoryName").replace("&", "§"))) {

            if ((e.getClickedInventory() != null) && (e.getClickedInventory() != p.getInventory())) {
                e.setCancelled(true);

                if (cl.getType() == Material.STAINED_GLASS_PANE) {
                    if (main.getSoundEnable("on-inventory-click").equals("true")) {
                        p.playSound(p.getLocation(), Sound.valueOf(main.getSound("on-inventory-click")),
                                2, 2);
                    }
                    // Starts at 1, so a pane whose name has neither + nor -, or a refused
                    // decrease, resets the count to 1.
                    int newdura = 1;

                    String SpawnerPickaxeDescription = main.getConfig().getString("SpawnerPickaxeDescription").replace("&", "§");
                    // The current count is read back from the preview pickaxe's lore, in the same
                    // format onBreak parses.
                    int dura = Integer.parseInt(ChatColor.stripColor(e.getInventory().getItem(22).getItemMeta().getLore().get(0).replace(SpawnerPickaxeDescription, "")));
                    int price = main.getConfig().getInt("SpawnerPickaxeShop.Price");
                    int adddura = 0;
                    int removedura = 0;
                    if (cl.getItemMeta().getDisplayName().contains("+")) {
                        // A pane named "§a+10" becomes "§a10" and then 10; with 5 current uses the
                        // new count is 15.
                        adddura = Integer.parseInt(ChatColor.stripColor(cl.getItemMeta().getDisplayName().replace("+", "")));
                        newdura = dura + adddura;
                    }
                    if (cl.getItemMeta().getDisplayName().contains("-")) {
                        removedura = Integer.parseInt(ChatColor.stripColor(cl.getItemMeta().getDisplayName().replace("-", "")));
                        // Removing more than the current count is refused: with 3 uses and a -5
                        // pane, newdura keeps its starting value of 1.
                        if (removedura > dura) {
                            main.sendMessage(p, "NoLessOne");
                        } else {
                            newdura = dura - removedura;
                        }
                    }
                    // Removing exactly the current count would give 0, which is raised to 1, so
                    // the preview never shows fewer than one use.
                    if (newdura == 0) {
                        newdura = 1;
                        main.sendMessage(p, "NoLessOne");
                    }

                    // The price scales linearly: with a configured price of 100, 15 uses cost
                    // 1500.
                    int newprice = price * newdura;

                    // The preview is rebuilt from config rather than edited. Its lore is the
                    // description followed by the bare number, so slot 22 can be parsed again on
                    // the next click.
                    ItemStack ps = new ItemStack(Material.getMaterial(main.getConfig().getString("PickaxeItem")));
                    ItemMeta pm = ps.getItemMeta();
                    pm.setDisplayName(main.getConfig().getString("SpawnerPickaxeName").replace("&", "§"));
                    List<String> pl = new ArrayList<>();
                    pl.add(main.getConfig().getString("SpawnerPickaxeDescription").replace("&", "§") + newdura);
                    pm.setLore(pl);
                    ps.setItemMeta(pm);
                    e.getInventory().setItem(22, ps);

                    ItemStack pr = new ItemStack(Material.PAPER);
                    ItemMeta prm = pr.getItemMeta();
                    // The paper's name is the price label followed by the total, which the accept
                    // button parses back.
                    prm.setDisplayName(main.getConfig().getString("SpawnerPickaxeShop.PriceItemName").replace("&", "§") + newprice);
                    pr.setItemMeta(prm);
                    e.getInventory().setItem(31, pr);
                    p.updateInventory();
                }
                if (cl.getType() == Material.STAINED_CLAY) {
                    if (main.getSoundEnable("on-inventory-click").equals("true")) {
                        p.playSound(p.getLocation(), Sound.valueOf(main.getSound("on-inventory-click")),
                                2, 2);
                    }

                    if (cl.getItemMeta().getDisplayName().equalsIgnoreCase(main.getConfig().getString("SpawnerPickaxeShop.Quit").replace("&", "§"))) {
                        p.closeInventory();
                    }

                    // Price and count are read from slots 31 and 22, not recomputed, so the charge
                    // matches what the screen shows.
                    if (cl.getItemMeta().getDisplayName().equalsIgnoreCase(main.getConfig().getString("SpawnerPickaxeShop.Accept")
                            .replace("&", "§"))) {

                        String SpawnerPickaxeDescription = main.getConfig().getString("SpawnerPickaxeDescription").replace("&", "§");
                        String PriceItemName = main.getConfig().getString("SpawnerPickaxeShop.PriceItemName").replace("&", "§");

                        int cost = 0;
                        int dura = 0;
                        try {
                            cost = Integer.parseInt(ChatColor.stripColor(e.getInventory().getItem(31).getItemMeta().getDisplayName()
                                    .replace(PriceItemName, "")));
                            dura = Integer.parseInt(ChatColor.stripColor(e.getInventory().getItem(22).getItemMeta().getLore().get(0)
                                    .replace(SpawnerPickaxeDescription, "")));
                        } catch (NumberFormatException ex) {
                            System.out.println(ex);
                            return;
                        }

                        // A free slot is needed before anything is charged. On success the pickaxe
                        // is given and the screen closed before the withdrawal.
                        if (p.getInventory().firstEmpty() != -1) {
                            // If no economy is registered, the purchase fails.
                            if (Main.economy != null && Main.economy.getBalance(p.getName()) >= cost) {

                                p.getInventory().addItem(Main.getPickaxe(dura));
                                p.updateInventory();
                                p.closeInventory();
                                Main.economy.withdrawPlayer(p.getName(), cost);
                                main.sendMessage(p, "BuyPickaxe");

                            } else {
                                main.sendMessage(p, "BuyPickaxeFail");
                            }
                        } else {
                            main.sendMessage(p, "FullInv");
                        }
                    }
                }
            } else {
                if (e.getClickedInventory() == p.getInventory()) {
                    e.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void onSign(SignChangeEvent e) {
        Player p = e.getPlayer();
        String SpawnerPickaxeNameOnSign = main.getConfig().getString("Sign.SpawnerPickaxeNameOnSign").replace("&", "§");
        String PriceOnSign = main.getConfig().getString("Sign.PriceOnSign").replace("&", "§");
        String DurabilityOnSign = main.getConfig().getString("Sign.Durability").replace("&", "§");
        if (e.getLine(0).equalsIgnoreCase("[PSPAWNER]")) {
            if (main.hasPermission(p, "Sign")) {

                try {
                    // Example: typing 500 with the label "§6Price: " stores "§6Price: 500", which
                    // onInteract later strips back to 500.
                    e.setLine(1, PriceOnSign + Integer.parseInt(e.getLine(1)));
                } catch (NumberFormatException ex) {
                    e.getBlock().breakNaturally();
                    e.getPlayer().sendMessage("§c§o" + e.getLine(1) + "§4 is not a price!");
                }
                try {
                    e.setLine(2, DurabilityOnSign + Integer.parseInt(e.getLine(2)));
                } catch (NumberFormatException ex) {
                    e.getBlock().breakNaturally();
                    e.getPlayer().sendMessage("§c§o" + e.getLine(2) + "§4 is not a valid durability !");
                }

                e.setLine(0, SpawnerPickaxeNameOnSign);

            } else {
                main.sendMessage(p, "NoPerm");
                e.getBlock().breakNaturally();
            }
        }
    }

    /**
     * Sells a pickaxe when a player right-clicks a sign whose first line equals the configured
     * title, as onSign writes it. Each line has its label removed and its colors stripped before
     * parsing.
     */
    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        Player p = e.getPlayer();

        // These values are read on every interact event, including ones that touch no sign.
        String SpawnerPickaxeNameOnSign = main.getConfig().getString("Sign.SpawnerPickaxeNameOnSign").replace("&", "§");
        String PriceOnSign = main.getConfig().getString("Sign.PriceOnSign").replace("&", "§");
        String DurabilityOnSign = main.getConfig().getString("Sign.Durability").replace("&", "§");

        // The block is fetched only after the action is confirmed as a right-click on a block.
        if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK) && (e.getClickedBlock().getState() instanceof Sign)) {
            Sign sign = (Sign) e.getClickedBlock().getState();
            if (sign.getLine(0).equals(SpawnerPickaxeNameOnSign)) {
                int cost = 0;
                int dura = 0;
                try {
                    cost = Integer.parseInt(ChatColor.stripColor(sign.getLine(1).replace(PriceOnSign, "")));
                    dura = Integer.parseInt(ChatColor.stripColor(sign.getLine(2).replace(DurabilityOnSign, "")));
                } catch (NumberFormatException ex) {
                    // An edited or malformed sign sends SignFail and charges nothing.
                    main.sendMessage(p, "SignFail");
                    return;
                }

                if (e.getPlayer().getInventory().firstEmpty() != -1) {
                    // The balance must reach the cost. The pickaxe is added before the withdrawal,
                    // and success and lack of funds each play their own configured sound.
                    if (Main.economy != null && Main.economy.getBalance(p.getName()) >= cost) {

                        p.getInventory().addItem(Main.getPickaxe(dura));
                        p.updateInventory();
                        Main.economy.withdrawPlayer(p.getName(), cost);
                        main.sendMessage(p, "BuyPickaxe");
                        if (main.getSoundEnable("on-click-sign").equals("true")) {
                            p.playSound(p.getLocation(), Sound.valueOf(main.getSound("on-click-sign")),
                                    2, 2);
                        }
                    } else {
                        main.sendMessage(p, "BuyPickaxeFail");
                        if (main.getSoundEnable("on-click-sign-no-money").equals("true")) {
                            p.playSound(p.getLocation(), Sound.valueOf(main.getSound("on-click-sign-no-money")),
                                    2, 2);
                        }
                    }
                } else {
                    // A full inventory blocks the sale without charging.
                    main.sendMessage(p, "FullInv");
                }

            }

        }
    }
}
