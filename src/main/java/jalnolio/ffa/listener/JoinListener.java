/*
 * Prepares a player's arena state when they join. When FFA.playable is set, onJoin writes a
 * default into stats.yml for each missing stat, stick, slot and armor key, builds the scoreboard,
 * clears the inventory, and hands out gear through updateInventory (which calls updateStick) and
 * updateArmor. It then teleports the player to the current map's spawn read from maps.yml. The
 * three update methods cast the stored values straight to boolean or int, so they depend on the
 * defaults written at the start of onJoin. When not playable, the player only gets a setup notice.
 */
package jalnolio.ffa.listener;

import java.util.Arrays;

import jalnolio.ffa.FFA;
import jalnolio.ffa.helpers.FileUtilities;
import jalnolio.ffa.helpers.ItemBuilder;
import jalnolio.ffa.helpers.PlayerHead;
import jalnolio.ffa.helpers.ScoreboardAPI;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class JoinListener implements Listener {

    /**
     * Plugin instance passed to every FileUtilities call and to ScoreboardAPI, so all reads and
     * writes go through the same plugin's data files.
     */
    private FFA main;

    public JoinListener(FFA main) {
        this.main = main;
    }

    /**
     * Order matters here: the defaults are written before the scoreboard and the gear methods read
     * them, and the inventory is cleared before the gear is placed.
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        if (FFA.playable) {

            // Every key is the player's name followed by a path, so each name gets its own subtree
            // in stats.yml; a null read is treated as missing, and only then is the default
            // written, so existing values are never reset.
            if (FileUtilities.getObject(main, p.getName() + ".deaths", "stats.yml") == null)
                FileUtilities.setThing(main, p.getName() + ".deaths", "stats.yml", 0);

            if (FileUtilities.getObject(main, p.getName() + ".kills", "stats.yml") == null)
                FileUtilities.setThing(main, p.getName() + ".kills", "stats.yml", 0);

            if (FileUtilities.getObject(main, p.getName() + ".coins", "stats.yml") == null)
                FileUtilities.setThing(main, p.getName() + ".coins", "stats.yml", 0);

            // The basic stick has no owned key and starts equipped (true), so a new player has
            // exactly one equipped stick.
            if (FileUtilities.getObject(main, p.getName() + ".sticks.stick.eq", "stats.yml") == null)
                FileUtilities.setThing(main, p.getName() + ".sticks.stick.eq", "stats.yml", true);

            // Only the owned key is checked, and the matching eq key is written alongside it, so
            // each cosmetic stick gets both keys together and starts unowned and unequipped.
            if (FileUtilities.getObject(main, p.getName() + ".sticks.ghasttear.owned", "stats.yml") == null) {
                FileUtilities.setThing(main, p.getName() + ".sticks.ghasttear.owned", "stats.yml", false);
                FileUtilities.setThing(main, p.getName() + ".sticks.ghasttear.eq", "stats.yml", false);
            }

            if (FileUtilities.getObject(main, p.getName() + ".sticks.goldnugget.owned", "stats.yml") == null) {
                FileUtilities.setThing(main, p.getName() + ".sticks.goldnugget.owned", "stats.yml", false);
                FileUtilities.setThing(main, p.getName() + ".sticks.goldnugget.eq", "stats.yml", false);
            }

            if (FileUtilities.getObject(main, p.getName() + ".sticks.spidereye.owned", "stats.yml") == null) {
                FileUtilities.setThing(main, p.getName() + ".sticks.spidereye.owned", "stats.yml", false);
                FileUtilities.setThing(main, p.getName() + ".sticks.spidereye.eq", "stats.yml", false);
            }

            if (FileUtilities.getObject(main, p.getName() + ".sticks.feather.owned", "stats.yml") == null) {
                FileUtilities.setThing(main, p.getName() + ".sticks.feather.owned", "stats.yml", false);
                FileUtilities.setThing(main, p.getName() + ".sticks.feather.eq", "stats.yml", false);
            }

            if (FileUtilities.getObject(main, p.getName() + ".sticks.bone.owned", "stats.yml") == null) {
                FileUtilities.setThing(main, p.getName() + ".sticks.bone.owned", "stats.yml", false);
                FileUtilities.setThing(main, p.getName() + ".sticks.bone.eq", "stats.yml", false);
            }

            if (FileUtilities.getObject(main, p.getName() + ".sticks.blazerod.owned", "stats.yml") == null) {
                FileUtilities.setThing(main, p.getName() + ".sticks.blazerod.owned", "stats.yml", false);
                FileUtilities.setThing(main, p.getName() + ".sticks.blazerod.eq", "stats.yml", false);
            }

            // Default hotbar layout is stick in slot 0, blocks in slot 1 and chest in slot 8; the
            // chest slot is stored here but nothing in this class fills it.
            if (FileUtilities.getObject(main, p.getName() + ".slot.stick", "stats.yml") == null)
                FileUtilities.setThing(main, p.getName() + ".slot.stick", "stats.yml", 0);

            if (FileUtilities.getObject(main, p.getName() + ".slot.blocks", "stats.yml") == null)
                FileUtilities.setThing(main, p.getName() + ".slot.blocks", "stats.yml", 1);

            if (FileUtilities.getObject(main, p.getName() + ".slot.chest", "stats.yml") == null)
                FileUtilities.setThing(main, p.getName() + ".slot.chest", "stats.yml", 8);

            // Armor packs follow the same owned and eq pair pattern; with all four eq flags false,
            // updateArmor falls through to its branch that empties the armor slots.
            if (FileUtilities.getObject(main, p.getName() + ".armor.wither.owned", "stats.yml") == null) {
                FileUtilities.setThing(main, p.getName() + ".armor.wither.owned", "stats.yml", false);
                FileUtilities.setThing(main, p.getName() + ".armor.wither.eq", "stats.yml", false);
            }

            if (FileUtilities.getObject(main, p.getName() + ".armor.steve.owned", "stats.yml") == null) {
                FileUtilities.setThing(main, p.getName() + ".armor.steve.owned", "stats.yml", false);
                FileUtilities.setThing(main, p.getName() + ".armor.steve.eq", "stats.yml", false);
            }

            if (FileUtilities.getObject(main, p.getName() + ".armor.beacon.owned", "stats.yml") == null) {
                FileUtilities.setThing(main, p.getName() + ".armor.beacon.owned", "stats.yml", false);
                FileUtilities.setThing(main, p.getName() + ".armor.beacon.eq", "stats.yml", false);
            }

            if (FileUtilities.getObject(main, p.getName() + ".armor.money.owned", "stats.yml") == null) {
                FileUtilities.setThing(main, p.getName() + ".armor.money.owned", "stats.yml", false);
                FileUtilities.setThing(main, p.getName() + ".armor.money.eq", "stats.yml", false);
            }

            // The scoreboard is built after the defaults exist, so a first-time player is not
            // shown stats that are still missing.
            new ScoreboardAPI(main).setScoreBoard(p);

            e.setJoinMessage(FFA.joinmsg.replace("%player%", p.getName()));
            // Clearing first removes anything left from before, then the stick and blocks go into
            // their stored slots and the equipped armor pack is put back on.
            p.getInventory().clear();
            updateInventory(p);
            updateArmor(p);

            // The spawn keys are built from FFA.mapid; with mapid 2 the x coordinate is read from
            // "maplist.2.spawn.x" in maps.yml. The world name is cast to String and each
            // coordinate to double, and the four-argument Location constructor leaves yaw and
            // pitch at zero.
            Location loc = new Location(Bukkit.getWorld((String) FileUtilities.getObject(main, "maplist." + FFA.mapid + ".spawn.world", "maps.yml")), (double) FileUtilities.getObject(main, "maplist." + FFA.mapid + ".spawn.x", "maps.yml"), (double) FileUtilities.getObject(main, "maplist." + FFA.mapid + ".spawn.y", "maps.yml"), (double) FileUtilities.getObject(main, "maplist." + FFA.mapid + ".spawn.z", "maps.yml"));
            p.teleport(loc);

        } else {
            // In this branch nothing is written to stats.yml, the join message is left unchanged
            // and the player is neither given gear nor teleported.
            p.sendMessage("§8§m-----§e ArenaFFA §8§m-----");
            p.sendMessage(" ");
            p.sendMessage("§cYou need to create at least 2 maps to §4/mffa start§c!");
            p.sendMessage("§cAs long as you dont have 2 maps, you can't play.");
            p.sendMessage("§cFor that, you can §4/mffa start §cyou need to finish all your maps!");
            p.sendMessage(" ");
            p.sendMessage("§8§m-----§e ArenaFFA §8§m-----");
        }
    }

    /**
     * Places the equipped knockback item into the given slot. All seven eq flags are unboxed from
     * stats.yml, so each key must already exist. The first true flag in the fixed order (stick,
     * ghast tear, gold nugget, spider eye, feather, bone, blaze rod) decides the item. If both the
     * stick and the feather flags were true, the stick would be given. If none is true, the slot
     * is left as it was.
     */
    public void updateStick(Player p, int slot) {
        boolean eqstick = (boolean) FileUtilities.getObject(main, p.getName() + ".sticks.stick.eq", "stats.yml");
        boolean eqtear = (boolean) FileUtilities.getObject(main, p.getName() + ".sticks.ghasttear.eq", "stats.yml");
        boolean eqnugget = (boolean) FileUtilities.getObject(main, p.getName() + ".sticks.goldnugget.eq", "stats.yml");
        boolean eqeye = (boolean) FileUtilities.getObject(main, p.getName() + ".sticks.spidereye.eq", "stats.yml");
        boolean eqfeather = (boolean) FileUtilities.getObject(main, p.getName() + ".sticks.feather.eq", "stats.yml");
        boolean eqbone = (boolean) FileUtilities.getObject(main, p.getName() + ".sticks.bone.eq", "stats.yml");
        boolean eqrod = (boolean) FileUtilities.getObject(main, p.getName() + ".sticks.blazerod.eq", "stats.yml");

        if (eqstick) {
            p.getInventory().setItem(slot, new ItemBuilder(Material.STICK, 1, (short) 0).setDisplayName("§eStick").setLore(Arrays.asList("§8§m-----", "§8> §7Go in the fight area and", "§7knock people in the void with it!")).addEnch(Enchantment.KNOCKBACK, 1).hideEnchs().build());
        } else if (eqtear) {
            p.getInventory().setItem(slot, new ItemBuilder(Material.GHAST_TEAR, 1, (short) 0).setDisplayName("§eGhast Tear").setLore(Arrays.asList("§8§m-----", "§8> §7Go in the fight area and", "§7knock people in the void with it!")).addEnch(Enchantment.KNOCKBACK, 1).hideEnchs().build());
        } else if (eqnugget) {
            p.getInventory().setItem(slot, new ItemBuilder(Material.GOLD_NUGGET, 1, (short) 0).setDisplayName("§eGold Nugget").setLore(Arrays.asList("§8§m-----", "§8> §7Go in the fight area and", "§7knock people in the void with it!")).addEnch(Enchantment.KNOCKBACK, 1).hideEnchs().build());
        } else if (eqeye) {
            p.getInventory().setItem(slot, new ItemBuilder(Material.SPIDER_EYE, 1, (short) 0).setDisplayName("§eSpider Eye").setLore(Arrays.asList("§8§m-----", "§8> §7Go in the fight area and", "§7knock people in the void with it!")).addEnch(Enchantment.KNOCKBACK, 1).hideEnchs().build());
        } else if (eqfeather) {
            p.getInventory().setItem(slot, new ItemBuilder(Material.FEATHER, 1, (short) 0).setDisplayName("§eFeather").setLore(Arrays.asList("§8§m-----", "§8> §7Go in the fight area and", "§7knock people in the void with it!")).addEnch(Enchantment.KNOCKBACK, 1).hideEnchs().build());
        } else if (eqbone) {
            p.getInventory().setItem(slot, new ItemBuilder(Material.BONE, 1, (short) 0).setDisplayName("§eBone").setLore(Arrays.asList("§8§m-----", "§8> §7Go in the fight area and", "§7knock people in the void with it!")).addEnch(Enchantment.KNOCKBACK, 1).hideEnchs().build());
        } else if (eqrod) {
            p.getInventory().setItem(slot, new ItemBuilder(Material.BLAZE_ROD, 1, (short) 0).setDisplayName("§eBlaze Rod").setLore(Arrays.asList("§8§m-----", "§8> §7Go in the fight area and", "§7knock people in the void with it!")).addEnch(Enchantment.KNOCKBACK, 1).hideEnchs().build());
        }
    }

    /**
     * Puts the equipped stick and a stack of FFA.blocks sandstone into the player's stored slots.
     * The blocks are set after the stick, so if both slot values were 1, the sandstone would
     * replace the stick in slot 1.
     */
    public void updateInventory(Player p) {
        int stickslot = (int) FileUtilities.getObject(main, p.getName() + ".slot.stick", "stats.yml");
        int blockslot = (int) FileUtilities.getObject(main, p.getName() + ".slot.blocks", "stats.yml");

        updateStick(p, stickslot);

        // The stack size comes from the shared FFA.blocks value rather than from stats.yml, so
        // every player gets the same amount.
        p.getInventory().setItem(blockslot, new ItemBuilder(Material.SANDSTONE, FFA.blocks, (short) 2).setDisplayName("§eBlocks").setLore(Arrays.asList("§8§m-----", "§8> §7You can build with this blocks in the fight area", "§7but they will disappear after 5 seconds.")).build());
    }

    /**
     * Dresses the player in the equipped armor pack. As with the sticks, the first true flag wins,
     * in the order wither, steve, beacon, money. Each pack is a custom head plus three matching
     * chest, leg and boot pieces.
     */
    public void updateArmor(Player p) {
        boolean eqwitherskel = (boolean) FileUtilities.getObject(main, p.getName() + ".armor.wither.eq", "stats.yml");
        boolean eqdiasteve = (boolean) FileUtilities.getObject(main, p.getName() + ".armor.steve.eq", "stats.yml");
        boolean eqbeacon = (boolean) FileUtilities.getObject(main, p.getName() + ".armor.beacon.eq", "stats.yml");
        boolean eqmoney = (boolean) FileUtilities.getObject(main, p.getName() + ".armor.money.eq", "stats.yml");

        if (eqwitherskel) {
            // The head comes from PlayerHead instead of ItemBuilder, so its unbreakable flag is
            // set separately on its ItemMeta, and the meta must be written back with setItemMeta
            // for the change to stick.
            ItemStack witherskelhead = PlayerHead.getHead(null, "§eWither Skeleton Pack", null, (byte) 1);
            ItemMeta im = witherskelhead.getItemMeta();
            im.spigot().setUnbreakable(true);
            witherskelhead.setItemMeta(im);

            p.getInventory().setHelmet(witherskelhead);
            // All three leather pieces get the same dye and display name as the head, so the pack
            // looks matching.
            p.getInventory().setChestplate(new ItemBuilder(Material.LEATHER_CHESTPLATE, 1, (short) 0).setDisplayName("§eWither Skeleton Pack").dyeLeather(32, 32, 32).setUnbreakable().build());
            p.getInventory().setLeggings(new ItemBuilder(Material.LEATHER_LEGGINGS, 1, (short) 0).setDisplayName("§eWither Skeleton Pack").dyeLeather(32, 32, 32).setUnbreakable().build());
            p.getInventory().setBoots(new ItemBuilder(Material.LEATHER_BOOTS, 1, (short) 0).setDisplayName("§eWither Skeleton Pack").dyeLeather(32, 32, 32).setUnbreakable().build());
        } else if (eqdiasteve) {
            ItemStack stevehead = PlayerHead.getHead("ExampleSkinA", "§eDiamond Steve Pack", null, (byte) 3);
            ItemMeta im = stevehead.getItemMeta();
            im.spigot().setUnbreakable(true);
            stevehead.setItemMeta(im);

            p.getInventory().setHelmet(stevehead);
            // Diamond pieces are not dyed; only the name and the unbreakable flag are applied.
            p.getInventory().setChestplate(new ItemBuilder(Material.DIAMOND_CHESTPLATE, 1, (short) 0).setDisplayName("§eDiamond Steve Pack").setUnbreakable().build());
            p.getInventory().setLeggings(new ItemBuilder(Material.DIAMOND_LEGGINGS, 1, (short) 0).setDisplayName("§eDiamond Steve Pack").setUnbreakable().build());
            p.getInventory().setBoots(new ItemBuilder(Material.DIAMOND_BOOTS, 1, (short) 0).setDisplayName("§eDiamond Steve Pack").setUnbreakable().build());
        } else if (eqbeacon) {
            ItemStack beaconhead = PlayerHead.getHead("MFH_Beacon", "§eBeacon Pack", null, (byte) 3);
            ItemMeta im = beaconhead.getItemMeta();
            im.spigot().setUnbreakable(true);
            beaconhead.setItemMeta(im);

            p.getInventory().setHelmet(beaconhead);
            // The beacon pack uses the same leather and dye pattern as the wither pack, with its
            // own colour shared by all three pieces.
            p.getInventory().setChestplate(new ItemBuilder(Material.LEATHER_CHESTPLATE, 1, (short) 0).setDisplayName("§eBeacon Pack").dyeLeather(0, 204, 204).setUnbreakable().build());
            p.getInventory().setLeggings(new ItemBuilder(Material.LEATHER_LEGGINGS, 1, (short) 0).setDisplayName("§eBeacon Pack").dyeLeather(0, 204, 204).setUnbreakable().build());
            p.getInventory().setBoots(new ItemBuilder(Material.LEATHER_BOOTS, 1, (short) 0).setDisplayName("§eBeacon Pack").dyeLeather(0, 204, 204).setUnbreakable().build());
        } else if (eqmoney) {
            ItemStack moneybaghead = PlayerHead.getHead("ExampleSkinB", "§eMoney Bag Pack", null, (byte) 3);
            ItemMeta im = moneybaghead.getItemMeta();
            im.spigot().setUnbreakable(true);
            moneybaghead.setItemMeta(im);

            p.getInventory().setHelmet(moneybaghead);
            // The money pack also uses leather with one shared dye for all three pieces.
            p.getInventory().setChestplate(new ItemBuilder(Material.LEATHER_CHESTPLATE, 1, (short) 0).setDisplayName("§eMoney Bag Pack").dyeLeather(204, 204, 0).setUnbreakable().build());
            p.getInventory().setLeggings(new ItemBuilder(Material.LEATHER_LEGGINGS, 1, (short) 0).setDisplayName("§eMoney Bag Pack").dyeLeather(204, 204, 0).setUnbreakable().build());
            p.getInventory().setBoots(new ItemBuilder(Material.LEATHER_BOOTS, 1, (short) 0).setDisplayName("§eMoney Bag Pack").dyeLeather(204, 204, 0).setUnbreakable().build());
        } else {
            // When no pack is equipped, all four armor slots are overwritten with air, so a pack
            // worn before is removed when this method runs again.
            p.getInventory().setBoots(new ItemBuilder(Material.AIR, 1, (short) 0).build());
            p.getInventory().setLeggings(new ItemBuilder(Material.AIR, 1, (short) 0).build());
            p.getInventory().setChestplate(new ItemBuilder(Material.AIR, 1, (short) 0).build());
            p.getInventory().setHelmet(new ItemBuilder(Material.AIR, 1, (short) 0).build());
        }
    }
}
