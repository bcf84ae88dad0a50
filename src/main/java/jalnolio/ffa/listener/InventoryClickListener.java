/*
 * Handles clicks and closes in the plugin's custom menus: a hub menu that opens sub-menus, a stick
 * shop, an armor shop, a layout-editing menu and a map-forcing menu. Each click is routed by the
 * clicked inventory's title. Purchases compare the player's coins from StatsAPI with static prices
 * on FFA, then write per-player owned and eq flags into stats.yml through FileUtilities.
 * JoinListener then rebuilds the held stick or worn armor from those flags. Forcing a map switches
 * FFA's static current map, teleports every online player and restarts MoveScheduler, while
 * closing the layout menu saves the chosen slots and rebuilds the player's real inventory.
 */
package jalnolio.ffa.listener;

import java.util.ArrayList;

import jalnolio.ffa.FFA;
import jalnolio.ffa.command.MffaCommand;
import jalnolio.ffa.helpers.FileUtilities;
import jalnolio.ffa.helpers.Inventorys;
import jalnolio.ffa.helpers.LanguageLoader;
import jalnolio.ffa.helpers.MapSwitch;
import jalnolio.ffa.helpers.MoveScheduler;
import jalnolio.ffa.stats.StatsAPI;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

/**
 * One listener serves every menu, so each branch below must keep to its own title test, and a new
 * menu needs its own branch in onInvClick.
 */
public class InventoryClickListener implements Listener {

    /**
     * Static, so each construction overwrites the one shared plugin reference that every instance
     * and handler below passes to FileUtilities, StatsAPI, Inventorys and JoinListener.
     */
    private static FFA main;

    public InventoryClickListener(FFA m) {
        main = m;
    }

    public ArrayList<String> justclicked = new ArrayList<>();

    /**
     * Dispatches a click by the title of the clicked inventory, in order: hub menu, stick shop,
     * layout menu, armor shop, forcemap menu. A click that matches no title stays cancelled and
     * does nothing else.
     */
    @EventHandler
    public void onInvClick(InventoryClickEvent e) {
        // The cast assumes the clicker is a Player; stats.yml keys below are built from this
        // player's name.
        Player p = (Player) e.getWhoClicked();

        // A click outside any inventory window has no clicked inventory and returns here before
        // the cancel, so such clicks are left as they are.
        if (e.getClickedInventory() == null) return;

        // Cancelled before any title test, so every item in every clicked inventory is locked by
        // default, the player's own inventory included. Only the layout-menu branch lifts it
        // again.
        e.setCancelled(true);

        // The hub title is matched by equality and tested before the shop's contains test, so a
        // click here never reaches the shop branch even if the two titles share text.
        if (e.getClickedInventory().getName().equals(Inventorys.getShopAndSettingsName())) {
            // Hub buttons are told apart only by their exact colored display name, so renaming a
            // button in Inventorys without changing these strings makes it dead. An item without
            // meta matches none of the three tests.
            if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equals("§eStickshop")) {
                p.closeInventory();
                // The hub is closed before the target menu opens, and a new Inventorys is built
                // per click to produce the menu for this player.
                p.openInventory(new Inventorys(main).Shop(p));
                p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
            } else if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equals("§eInventory")) {
                p.closeInventory();
                p.openInventory(new Inventorys(main).Settings(p));
                p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
            } else if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equals("§eArmorshop")) {
                p.closeInventory();
                p.openInventory(new Inventorys(main).ArmorShop(p));
                p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
            }
        } else if (e.getClickedInventory().getName().contains(Inventorys.getShopName())) {

            // Coins are read once here, before the branches below, so the price test uses the
            // balance as it was when the click arrived.
            StatsAPI api = new StatsAPI(main);
            int currentcoins = api.getCoins(p);

            // Ownership flags for the six buyable stick items. Each cast requires the stored value
            // to be a Boolean, so these keys must already be present in stats.yml for this player.
            boolean tear = (boolean) FileUtilities.getObject(main, p.getName()+".sticks.ghasttear.owned", "stats.yml");
            boolean nugget = (boolean) FileUtilities.getObject(main, p.getName()+".sticks.goldnugget.owned", "stats.yml");
            boolean eye = (boolean) FileUtilities.getObject(main, p.getName()+".sticks.spidereye.owned", "stats.yml");
            boolean feather = (boolean) FileUtilities.getObject(main, p.getName()+".sticks.feather.owned", "stats.yml");
            boolean bone = (boolean) FileUtilities.getObject(main, p.getName()+".sticks.bone.owned", "stats.yml");
            boolean rod = (boolean) FileUtilities.getObject(main, p.getName()+".sticks.blazerod.owned", "stats.yml");

            // Equipped flags for all seven items, the default stick included. The stick has an eq
            // flag but no owned flag because it is never bought.
            boolean eqstick = (boolean) FileUtilities.getObject(main, p.getName()+".sticks.stick.eq", "stats.yml");
            boolean eqtear = (boolean) FileUtilities.getObject(main, p.getName()+".sticks.ghasttear.eq", "stats.yml");
            boolean eqnugget = (boolean) FileUtilities.getObject(main, p.getName()+".sticks.goldnugget.eq", "stats.yml");
            boolean eqeye = (boolean) FileUtilities.getObject(main, p.getName()+".sticks.spidereye.eq", "stats.yml");
            boolean eqfeather = (boolean) FileUtilities.getObject(main, p.getName()+".sticks.feather.eq", "stats.yml");
            boolean eqbone = (boolean) FileUtilities.getObject(main, p.getName()+".sticks.bone.eq", "stats.yml");
            boolean eqrod = (boolean) FileUtilities.getObject(main, p.getName()+".sticks.blazerod.eq", "stats.yml");

            // Shop items are matched by their material, not by display name; each material maps to
            // one stick item with the same owned/eq/price shape repeated below.
            if (e.getCurrentItem().getType().equals(Material.GHAST_TEAR)) {
                // Three outcomes per item: owned and not equipped means equip, owned and equipped
                // means refuse, not owned means try to buy.
                if (tear) {
                    if (!eqtear) {
                        p.playSound(p.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
                        p.closeInventory();
                        p.sendMessage(LanguageLoader.equipped.replace("%item%", "Ghast Tear"));
                        // All seven eq flags are written, only the chosen one true, which keeps
                        // the rule that at most one stick item is equipped. A new stick item must
                        // be added to every one of these blocks.
                        FileUtilities.setThing(main, p.getName()+".sticks.stick.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.ghasttear.eq", "stats.yml", true);
                        FileUtilities.setThing(main, p.getName()+".sticks.goldnugget.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.spidereye.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.feather.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.bone.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.blazerod.eq", "stats.yml", false);
                    } else {
                        p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1, 1);
                        p.sendMessage(LanguageLoader.alreadyequipped.replace("%item%", "Ghast Tear"));
                    }
                } else {
                    // Buying needs coins at least equal to the price. Example: with 150 coins and
                    // a price of 100 the purchase goes through and leaves 50; with a price of 200
                    // it is refused.
                    if (currentcoins >= FFA.ghastprice) {
                        p.playSound(p.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
                        p.closeInventory();
                        p.sendMessage(LanguageLoader.boughtitem.replace("%item%", "Ghast Tear").replace("%price%", ""+FFA.ghastprice));
                        // A purchase only sets the owned flag; it does not equip, so the player
                        // clicks the item again to equip it.
                        FileUtilities.setThing(main, p.getName()+".sticks.ghasttear.owned", "stats.yml", true);
                        // Coins are taken after the owned flag is written, both on this thread
                        // within the same click.
                        api.remCoins(p, FFA.ghastprice);
                    } else {
                        // No coins change and the menu stays open on a refused purchase, unlike
                        // the success paths, which close it.
                        p.sendMessage(LanguageLoader.notenoughbuy.replace("%item%", "Ghast Tear"));
                        p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1, 1);
                    }
                }
            } else if (e.getCurrentItem().getType().equals(Material.GOLD_NUGGET)) {
                // Gold nugget uses the same equip/refuse/buy pattern as the ghast tear, with its
                // own flags and price.
                if (nugget) {
                    if (!eqnugget) {
                        p.playSound(p.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
                        p.closeInventory();
                        p.sendMessage(LanguageLoader.equipped.replace("%item%", "Gold Nugget"));
                        FileUtilities.setThing(main, p.getName()+".sticks.stick.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.ghasttear.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.goldnugget.eq", "stats.yml", true);
                        FileUtilities.setThing(main, p.getName()+".sticks.spidereye.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.feather.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.bone.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.blazerod.eq", "stats.yml", false);
                    } else {
                        p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1, 1);
                        p.sendMessage(LanguageLoader.alreadyequipped.replace("%item%", "Gold Nugget"));
                    }
                } else {
                    if (currentcoins >= FFA.nuggetprice) {
                        p.playSound(p.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
                        p.closeInventory();
                        p.sendMessage(LanguageLoader.boughtitem.replace("%item%", "Gold Nugget").replace("%price%", ""+FFA.nuggetprice));
                        FileUtilities.setThing(main, p.getName()+".sticks.goldnugget.owned", "stats.yml", true);
                        api.remCoins(p, FFA.nuggetprice);
                    } else {
                        p.sendMessage(LanguageLoader.notenoughbuy.replace("%item%", "Gold Nugget"));
                        p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1, 1);
                    }
                }
            } else if (e.getCurrentItem().getType().equals(Material.SPIDER_EYE)) {
                // Spider eye uses the same pattern, with its own flags and price.
                if (eye) {
                    if (!eqeye) {
                        p.playSound(p.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
                        p.closeInventory();
                        p.sendMessage(LanguageLoader.equipped.replace("%item%", "Spider Eye"));
                        FileUtilities.setThing(main, p.getName()+".sticks.stick.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.ghasttear.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.goldnugget.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.spidereye.eq", "stats.yml", true);
                        FileUtilities.setThing(main, p.getName()+".sticks.feather.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.bone.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.blazerod.eq", "stats.yml", false);
                    } else {
                        p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1, 1);
                        p.sendMessage(LanguageLoader.alreadyequipped.replace("%item%", "Spider Eye"));
                    }
                } else {
                    if (currentcoins >= FFA.eyeprice) {
                        p.playSound(p.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
                        p.closeInventory();
                        p.sendMessage(LanguageLoader.boughtitem.replace("%item%", "Spider Eye").replace("%price%", ""+FFA.eyeprice));
                        FileUtilities.setThing(main, p.getName()+".sticks.spidereye.owned", "stats.yml", true);
                        api.remCoins(p, FFA.eyeprice);
                    } else {
                        p.sendMessage(LanguageLoader.notenoughbuy.replace("%item%", "Spider Eye"));
                        p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1, 1);
                    }
                }
            } else if (e.getCurrentItem().getType().equals(Material.FEATHER)) {
                // Feather uses the same pattern, with its own flags and price.
                if (feather) {
                    if (!eqfeather) {
                        p.playSound(p.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
                        p.closeInventory();
                        p.sendMessage(LanguageLoader.equipped.replace("%item%", "Feather"));
                        FileUtilities.setThing(main, p.getName()+".sticks.stick.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.ghasttear.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.goldnugget.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.spidereye.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.feather.eq", "stats.yml", true);
                        FileUtilities.setThing(main, p.getName()+".sticks.bone.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.blazerod.eq", "stats.yml", false);
                    } else {
                        p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1, 1);
                        p.sendMessage(LanguageLoader.alreadyequipped.replace("%item%", "Feather"));
                    }
                } else {
                    if (currentcoins >= FFA.featherprice) {
                        p.playSound(p.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
                        p.closeInventory();
                        p.sendMessage(LanguageLoader.boughtitem.replace("%item%", "Feather").replace("%price%", ""+FFA.featherprice));
                        FileUtilities.setThing(main, p.getName()+".sticks.feather.owned", "stats.yml", true);
                        api.remCoins(p, FFA.featherprice);
                    } else {
                        p.sendMessage(LanguageLoader.notenoughbuy.replace("%item%", "Feather"));
                        p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1, 1);
                    }
                }
            } else if (e.getCurrentItem().getType().equals(Material.BONE)) {
                // Bone uses the same pattern, with its own flags and price.
                if (bone) {
                    if (!eqbone) {
                        p.playSound(p.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
                        p.closeInventory();
                        p.sendMessage(LanguageLoader.equipped.replace("%item%", "Bone"));
                        FileUtilities.setThing(main, p.getName()+".sticks.stick.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.ghasttear.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.goldnugget.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.spidereye.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.feather.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.bone.eq", "stats.yml", true);
                        FileUtilities.setThing(main, p.getName()+".sticks.blazerod.eq", "stats.yml", false);
                    } else {
                        p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1, 1);
                        p.sendMessage(LanguageLoader.alreadyequipped.replace("%item%", "Bone"));
                    }
                } else {
                    if (currentcoins >= FFA.boneprice) {
                        p.playSound(p.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
                        p.closeInventory();
                        p.sendMessage(LanguageLoader.boughtitem.replace("%item%", "Bone").replace("%price%", ""+FFA.boneprice));
                        FileUtilities.setThing(main, p.getName()+".sticks.bone.owned", "stats.yml", true);
                        api.remCoins(p, FFA.boneprice);
                    } else {
                        p.sendMessage(LanguageLoader.notenoughbuy.replace("%item%", "Bone"));
                        p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1, 1);
                    }
                }
            } else if (e.getCurrentItem().getType().equals(Material.BLAZE_ROD)) {
                // Blaze rod uses the same pattern, with its own flags and price.
                if (rod) {
                    if (!eqrod) {
                        p.playSound(p.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
                        p.closeInventory();
                        p.sendMessage(LanguageLoader.equipped.replace("%item%", "Blaze Rod"));
                        FileUtilities.setThing(main, p.getName()+".sticks.stick.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.ghasttear.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.goldnugget.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.spidereye.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.feather.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.bone.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".sticks.blazerod.eq", "stats.yml", true);
                    } else {
                        p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1, 1);
                        p.sendMessage(LanguageLoader.alreadyequipped.replace("%item%", "Blaze Rod"));
                    }
                } else {
                    if (currentcoins >= FFA.blazeprice) {
                        p.playSound(p.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
                        p.closeInventory();
                        p.sendMessage(LanguageLoader.boughtitem.replace("%item%", "Blaze Rod").replace("%price%", ""+FFA.blazeprice));
                        FileUtilities.setThing(main, p.getName()+".sticks.blazerod.owned", "stats.yml", true);
                        api.remCoins(p, FFA.blazeprice);
                    } else {
                        p.sendMessage(LanguageLoader.notenoughbuy.replace("%item%", "Blaze Rod"));
                        p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1, 1);
                    }
                }
            } else if (e.getCurrentItem().getType().equals(Material.STICK)) {
                // The plain stick needs no purchase, so only the equip and already-equipped cases
                // exist. Equipping it clears the eq flag of every bought item.
                if (!eqstick) {
                    p.playSound(p.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
                    p.closeInventory();
                    p.sendMessage(LanguageLoader.equipped.replace("%item%", "Stick"));
                    FileUtilities.setThing(main, p.getName()+".sticks.stick.eq", "stats.yml", true);
                    FileUtilities.setThing(main, p.getName()+".sticks.ghasttear.eq", "stats.yml", false);
                    FileUtilities.setThing(main, p.getName()+".sticks.goldnugget.eq", "stats.yml", false);
                    FileUtilities.setThing(main, p.getName()+".sticks.spidereye.eq", "stats.yml", false);
                    FileUtilities.setThing(main, p.getName()+".sticks.feather.eq", "stats.yml", false);
                    FileUtilities.setThing(main, p.getName()+".sticks.bone.eq", "stats.yml", false);
                    FileUtilities.setThing(main, p.getName()+".sticks.blazerod.eq", "stats.yml", false);
                } else {
                    p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1, 1);
                    p.sendMessage(LanguageLoader.alreadyequipped.replace("%item%", "Stick"));
                }
            }

            // Runs after any click in the shop, whatever branch ran, and gives the stick item
            // chosen by the eq flags at the player's saved stick slot. The cast requires that slot
            // value to be stored as an Integer.
            new JoinListener(main).updateStick(p, (int) FileUtilities.getObject(main, p.getName()+".slot.stick", "stats.yml"));

        } else if (e.getClickedInventory().getName().equals(Inventorys.getSettingsName())) {
            // The layout menu is the one place where clicks are let through, so the player can
            // drag items into new slots. The new positions are read back in onInvClose.
            e.setCancelled(false);
        } else if (e.getClickedInventory().getName().contains(Inventorys.getArmorShopName())) {
            // Armor packs follow the same owned/eq/buy pattern as sticks, but with four packs,
            // fixed English messages and matching by display name.
            e.setCancelled(true);

            StatsAPI api = new StatsAPI(main);
            int currentcoins = api.getCoins(p);

            // Each pack has an owned and an eq flag; like the stick flags, these casts need
            // Boolean values present in stats.yml.
            boolean witherskel = (boolean) FileUtilities.getObject(main, p.getName()+".armor.wither.owned", "stats.yml");
            boolean eqwitherskel = (boolean) FileUtilities.getObject(main, p.getName()+".armor.wither.eq", "stats.yml");

            boolean diasteve = (boolean) FileUtilities.getObject(main, p.getName()+".armor.steve.owned", "stats.yml");
            boolean eqdiasteve = (boolean) FileUtilities.getObject(main, p.getName()+".armor.steve.eq", "stats.yml");

            boolean beacon = (boolean) FileUtilities.getObject(main, p.getName()+".armor.beacon.owned", "stats.yml");
            boolean eqbeacon = (boolean) FileUtilities.getObject(main, p.getName()+".armor.beacon.eq", "stats.yml");

            boolean money = (boolean) FileUtilities.getObject(main, p.getName()+".armor.money.owned", "stats.yml");
            boolean eqmoney = (boolean) FileUtilities.getObject(main, p.getName()+".armor.money.eq", "stats.yml");

            // Matched by exact display name, so an item without meta, or with a different name,
            // falls through every armor test.
            if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equals("§eWither Skeleton Pack")) {
                if (witherskel) {
                    if (!eqwitherskel) {
                        p.playSound(p.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
                        p.closeInventory();
                        p.sendMessage(FFA.prefix+"§7You equipped §eWither Skeleton Pack§7!");
                        // All four eq flags are written, only the chosen pack true, so at most one
                        // armor pack is equipped at a time.
                        FileUtilities.setThing(main, p.getName()+".armor.wither.eq", "stats.yml", true);
                        FileUtilities.setThing(main, p.getName()+".armor.steve.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".armor.beacon.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".armor.money.eq", "stats.yml", false);
                        // Armor is refreshed right after equipping. A purchase alone does not call
                        // updateArmor because it does not change what is worn.
                        new JoinListener(main).updateArmor(p);
                    } else {
                        p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1, 1);
                        p.sendMessage(FFA.prefix+"§7You have already equipped §eWither Skeleton Pack§7!");
                    }
                } else {
                    // Same price rule as the stick shop: coins must be at least
                    // FFA.witherskelpack, and the balance is the one read before the branches.
                    if (currentcoins >= FFA.witherskelpack) {
                        p.playSound(p.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
                        p.closeInventory();
                        p.sendMessage(FFA.prefix+"§7You bought §eWither Skeleton Pack §7for §e"+FFA.witherskelpack+"§7!");
                        FileUtilities.setThing(main, p.getName()+".armor.wither.owned", "stats.yml", true);
                        // Coins are removed only after the owned flag is set, and only on this
                        // success path.
                        api.remCoins(p, FFA.witherskelpack);
                    } else {
                        p.sendMessage(FFA.prefix+"§7You dont have enough §eCoins §7to buy §eWither Skeleton Pack§7!");
                        p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1, 1);
                    }
                }
            } else if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equals("§eDiamond Steve Pack")) {
                // The diamond steve pack uses the same pattern with the steve flags and
                // FFA.diastevepack.
                if (diasteve) {
                    if (!eqdiasteve) {
                        p.playSound(p.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
                        p.closeInventory();
                        p.sendMessage(FFA.prefix+"§7You equipped §eDiamond Steve Pack§7!");
                        FileUtilities.setThing(main, p.getName()+".armor.wither.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".armor.steve.eq", "stats.yml", true);
                        FileUtilities.setThing(main, p.getName()+".armor.beacon.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".armor.money.eq", "stats.yml", false);
                        new JoinListener(main).updateArmor(p);
                    } else {
                        p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1, 1);
                        p.sendMessage(FFA.prefix+"§7You have already equipped §eDiamond Steve Pack§7!");
                    }
                } else {
                    if (currentcoins >= FFA.diastevepack) {
                        p.playSound(p.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
                        p.closeInventory();
                        p.sendMessage(FFA.prefix+"§7You bought §eDiamond Steve Pack §7for §e"+FFA.diastevepack+"§7!");
                        FileUtilities.setThing(main, p.getName()+".armor.steve.owned", "stats.yml", true);
                        api.remCoins(p, FFA.diastevepack);
                    } else {
                        p.sendMessage(FFA.prefix+"§7You dont have enough §eCoins §7to buy §eDiamond Steve Pack§7!");
                        p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1, 1);
                    }
                }
            } else if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equals("§eBeacon Pack")) {
                // The beacon pack uses the same pattern with the beacon flags and FFA.beaconpack.
                if (beacon) {
                    if (!eqbeacon) {
                        p.playSound(p.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
                        p.closeInventory();
                        p.sendMessage(FFA.prefix+"§7You equipped §eBeacon Pack§7!");
                        FileUtilities.setThing(main, p.getName()+".armor.wither.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".armor.steve.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".armor.beacon.eq", "stats.yml", true);
                        FileUtilities.setThing(main, p.getName()+".armor.money.eq", "stats.yml", false);
                        new JoinListener(main).updateArmor(p);
                    } else {
                        p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1, 1);
                        p.sendMessage(FFA.prefix+"§7You have already equipped §eBeacon Pack§7!");
                    }
                } else {
                    if (currentcoins >= FFA.beaconpack) {
                        p.playSound(p.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
                        p.closeInventory();
                        p.sendMessage(FFA.prefix+"§7You bought §eBeacon Pack §7for §e"+FFA.beaconpack+"§7!");
                        FileUtilities.setThing(main, p.getName()+".armor.beacon.owned", "stats.yml", true);
                        api.remCoins(p, FFA.beaconpack);
                    } else {
                        p.sendMessage(FFA.prefix+"§7You dont have enough §eCoins §7to buy §eBeacon Pack§7!");
                        p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1, 1);
                    }
                }
            } else if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equals("§eMoney Bag Pack")) {
                // The money bag pack uses the same pattern with the money flags and
                // FFA.moneybagpack.
                if (money) {
                    if (!eqmoney) {
                        p.playSound(p.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
                        p.closeInventory();
                        p.sendMessage(FFA.prefix+"§7You equipped §eMoney Bag Pack§7!");
                        FileUtilities.setThing(main, p.getName()+".armor.wither.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".armor.steve.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".armor.beacon.eq", "stats.yml", false);
                        FileUtilities.setThing(main, p.getName()+".armor.money.eq", "stats.yml", true);
                        new JoinListener(main).updateArmor(p);
                    } else {
                        p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1, 1);
                        p.sendMessage(FFA.prefix+"§7You have already equipped §eMoney Bag Pack§7!");
                    }
                } else {
                    if (currentcoins >= FFA.moneybagpack) {
                        p.playSound(p.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
                        p.closeInventory();
                        p.sendMessage(FFA.prefix+"§7You bought §eMoney Bag Pack §7for §e"+FFA.moneybagpack+"§7!");
                        FileUtilities.setThing(main, p.getName()+".armor.money.owned", "stats.yml", true);
                        api.remCoins(p, FFA.moneybagpack);
                    } else {
                        p.sendMessage(FFA.prefix+"§7You dont have enough §eCoins §7to buy §eMoney Bag Pack§7!");
                        p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1, 1);
                    }
                }
            } else if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equals("§eUnequip Armor")) {
                // Unequipping clears all four armor eq flags without touching ownership, so any
                // pack can be re-equipped later without paying again.
                FileUtilities.setThing(main, p.getName()+".armor.wither.eq", "stats.yml", false);
                FileUtilities.setThing(main, p.getName()+".armor.steve.eq", "stats.yml", false);
                FileUtilities.setThing(main, p.getName()+".armor.beacon.eq", "stats.yml", false);
                FileUtilities.setThing(main, p.getName()+".armor.money.eq", "stats.yml", false);
                // The armor is rebuilt from the now all-false flags before the message and close.
                new JoinListener(main).updateArmor(p);
                p.sendMessage(FFA.prefix+"§7You unequipped your armor!");
                p.closeInventory();
            }

        } else if (e.getClickedInventory().getName().equals("§eForcemap")) {
            // The menu title is compared with a fixed string here rather than a name from
            // Inventorys, so it must match the title used when the forcemap menu is built.
            e.setCancelled(true);
            // Only items whose display name contains the yellow color code act as map buttons; any
            // other item in the menu is ignored.
            if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().contains("§e")) {
                // The clicked slot index is used directly as the map id. Example: a click on slot
                // 3 reads maplist.3.name from maps.yml, so the menu's slot order must match the
                // map list numbering.
                int slot = e.getSlot();
                // The time of use is stored in milliseconds under the player's name in
                // MffaCommand's cooldown map, which the message below reports in minutes.
                MffaCommand.forcemapcooldown.put(p.getName(), System.currentTimeMillis());
                // The map-switch timer is reset so the automatic rotation counts from this forced
                // switch.
                MapSwitch.resetmapsecs();
                // FFA.currentmap and FFA.mapid are static, so every other reader sees the new map
                // as soon as these two lines run.
                FFA.currentmap = (String) FileUtilities.getObject(main, "maplist."+slot+".name", "maps.yml");
                FFA.mapid = slot;
                // Every online player is moved, not just the clicker, so nobody is left on the
                // previous map.
                for (Player all : Bukkit.getOnlinePlayers()) {
                    // The spawn is rebuilt from maps.yml on each pass of the loop. Each coordinate
                    // is cast to Double, so x, y and z must be stored as decimal values, and the
                    // world name must name a loaded world.
                    Location loc = new Location(Bukkit.getWorld((String) FileUtilities.getObject(main, "maplist."+FFA.mapid+".spawn.world", "maps.yml")), (Double)FileUtilities.getObject(main, "maplist."+FFA.mapid+".spawn.x", "maps.yml"), (Double)FileUtilities.getObject(main, "maplist."+FFA.mapid+".spawn.y", "maps.yml"), (Double)FileUtilities.getObject(main, "maplist."+FFA.mapid+".spawn.z", "maps.yml"));
                    all.teleport(loc);
                }
                // The running schedule is stopped before the two static values are reset and a new
                // one starts, so the new schedule begins from zero for the new map.
                new MoveScheduler(main).stopSched();
                MoveScheduler.attackhigh = 0.0;
                MoveScheduler.deathhigh = 0.0;
                new MoveScheduler(main).startSched(FFA.currentmap);
                p.sendMessage(FFA.prefix+"You have now a cooldown from §e"+FFA.forcemapcdmin+" minutes§7!");
                // The broadcast goes to every online player and names who forced the switch and
                // the new map name.
                Bukkit.broadcastMessage(FFA.prefix+"§e"+p.getName()+" §7has forcemap to: §e"+FFA.currentmap);
                p.closeInventory();
            }
        }

    }

    /**
     * Saves the layout only when the closed inventory is the layout menu, then rebuilds the
     * player's real inventory from it.
     */
    @EventHandler
    public void onInvClose(InventoryCloseEvent e) {

        // The title is matched by equality, as in the click handler, so other menus closing here
        // do nothing.
        if (e.getInventory().getName().equals(Inventorys.getSettingsName())) {
            Player p = (Player) e.getPlayer();

            // The stick material depends on what the player has equipped, so the scan below looks
            // for that material rather than a fixed one.
            Material material = Inventorys.getStickType(p);
            // The stored slots are the defaults: if an item is not found in the menu, its saved
            // slot stays unchanged. The casts need Integer values in stats.yml.
            int stickslot = (int) FileUtilities.getObject(main, p.getName()+".slot.stick", "stats.yml");
            int blockslot = (int) FileUtilities.getObject(main, p.getName()+".slot.blocks", "stats.yml");
            int chestslot = (int) FileUtilities.getObject(main, p.getName()+".slot.chest", "stats.yml");

            // Slots are scanned in ascending order, so when an item type appears more than once
            // the last slot wins. Example: sticks in slots 2 and 5 store 5.
            for (int i = 0; i < e.getInventory().getSize(); i++) {

                if (e.getInventory().getItem(i) != null) {
                    ItemStack is = e.getInventory().getItem(i);
                    // The test order matters: if the equipped stick material were sandstone or a
                    // chest, that slot would be taken as the stick slot and the other test
                    // skipped.
                    if (is.getType().equals(material)) {
                        stickslot = i;
                    } else if (is.getType().equals(Material.SANDSTONE)) {
                        blockslot = i;
                    } else if (is.getType().equals(Material.CHEST)) {
                        chestslot = i;
                    }
                }

            }

            // All three slots are written every time the menu closes, even if nothing moved.
            FileUtilities.setThing(main, p.getName()+".slot.stick", "stats.yml", stickslot);
            FileUtilities.setThing(main, p.getName()+".slot.blocks", "stats.yml", blockslot);
            FileUtilities.setThing(main, p.getName()+".slot.chest", "stats.yml", chestslot);
            // Confirms the save before the inventory is rebuilt below.
            p.playSound(p.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
            p.sendMessage(FFA.prefix+"§7Inventory saved!");

            // The real inventory is emptied and rebuilt from the slots just saved, as on join, so
            // the new layout takes effect without rejoining. The chest comes back with the next
            // safezone update.
            p.getInventory().clear();
            new JoinListener(main).updateInventory(p);
            new JoinListener(main).updateArmor(p);
        }

    }

}
