package jalnolio.ffa.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import jalnolio.ffa.FFA;
import jalnolio.ffa.helpers.FileUtilities;
import jalnolio.ffa.helpers.ItemBuilder;
import jalnolio.ffa.helpers.LanguageLoader;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Handles /mffa: map setup in maps.yml, starting and stopping the game, build mode and forcemap.
 * Maps are stored as maplist.0 up to maplist.(maps - 1), and a new map always takes the next id.
 */
public class MffaCommand implements CommandExecutor {

    /**
     * Player name to the time in milliseconds at which that player last forced a map.
     */
    public static HashMap<String, Long> forcemapcooldown = new HashMap<>();

    // Every subcommand except forcemap needs mffa.admin.
    private static List<String> adminsubs = Arrays.asList("help", "create", "set", "finish", "edit", "start", "stop", "build");

    private FFA main;

    public MffaCommand(FFA main) {
        this.main = main;
    }

    /**
     * Subcommands that use the player's location, inventory or chat components cast the sender
     * to Player, so they throw when run from the console.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // A bare /mffa shows the help like /mffa help.
        String sub = (args.length == 0) ? "help" : args[0].toLowerCase();

        if (sub.equals("forcemap")) {
            if (!sender.hasPermission("mffa.forcemap")) {
                sender.sendMessage(LanguageLoader.noperm);
                return true;
            }
        } else if (!adminsubs.contains(sub)) {
            sender.sendMessage(LanguageLoader.unknowncmd);
            return true;
        } else if (!sender.hasPermission("mffa.admin")) {
            sender.sendMessage(LanguageLoader.noperm);
            return true;
        }

        // The map that set, finish and edit name, looked up once; -1 when there is none.
        int mapid = args.length > 1 && Arrays.asList("set", "finish", "edit").contains(sub) ? getMapId(args[1]) : -1;

        switch (sub) {
        case "help":
            if (args.length > 1) {
                sender.sendMessage(LanguageLoader.unknowncmd);
                break;
            }
            sender.sendMessage(LanguageLoader.listupdown);
            sender.sendMessage(LanguageLoader.listpoint.replace("%point%", "§e/mffa create <name>"));
            sender.sendMessage(LanguageLoader.listpoint.replace("%point%", "§e/mffa set <map> <spawn|deathhigh|attackhigh>"));
            sender.sendMessage(LanguageLoader.listpoint.replace("%point%", "§e/mffa finish <map>"));
            sender.sendMessage(LanguageLoader.listpoint.replace("%point%", "§e/mffa edit <map>"));
            sender.sendMessage(LanguageLoader.listpoint.replace("%point%", "§e/mffa start"));
            sender.sendMessage(LanguageLoader.listpoint.replace("%point%", "§e/mffa stop"));
            sender.sendMessage(LanguageLoader.listpoint.replace("%point%", "§e/mffa build"));
            sender.sendMessage(LanguageLoader.listpoint.replace("%point%", "§e/mffa forcemap"));
            sender.sendMessage(LanguageLoader.listupdown);
            break;

        case "create":
            if (args.length != 2) {
                sender.sendMessage(LanguageLoader.unknowncmd);
            } else if (FFA.playable) {
                sender.sendMessage(LanguageLoader.stopFirst);
            } else if (getMapCount() >= 54) {
                // The forcemap menu has 54 slots, one for each map id.
                sender.sendMessage(LanguageLoader.createmaxmaps);
            } else if (getMapId(args[1]) != -1) {
                sender.sendMessage(LanguageLoader.mapexistwithname);
            } else {
                int id = getMapCount();
                FileUtilities.setThing(main, "maplist." + id + ".name", "maps.yml", args[1]);
                FileUtilities.setThing(main, "maplist." + id + ".finish", "maps.yml", false);
                setSpawn(id, ((Player) sender).getLocation());
                FileUtilities.setThing(main, "maps", "maps.yml", id + 1);
                sender.sendMessage(LanguageLoader.mapcreated.replace("%map%", args[1]));
            }
            break;

        case "set":
            if (args.length != 3) {
                sender.sendMessage(LanguageLoader.unknowncmd);
            } else if (FFA.playable) {
                sender.sendMessage(LanguageLoader.stopFirst);
            } else if (mapid == -1) {
                sender.sendMessage(LanguageLoader.nomapfound);
            } else if (isFinished(mapid)) {
                sender.sendMessage(LanguageLoader.mapisfinished.replace("%map%", args[1]));
            } else {
                Location loc = ((Player) sender).getLocation();
                String setting = args[2].toLowerCase();
                if (setting.equals("spawn")) {
                    setSpawn(mapid, loc);
                } else if (setting.equals("deathhigh") || setting.equals("attackhigh")) {
                    // Only the height of the player's location is stored.
                    FileUtilities.setThing(main, "maplist." + mapid + "." + setting, "maps.yml", loc.getY());
                } else {
                    sender.sendMessage(LanguageLoader.unknowncmd);
                    break;
                }
                sender.sendMessage(LanguageLoader.mapsetting.replace("%setting%", setting));
            }
            break;

        case "finish":
            if (args.length != 2) {
                sender.sendMessage(LanguageLoader.unknowncmd);
            } else if (FFA.playable) {
                sender.sendMessage(LanguageLoader.stopFirst);
            } else if (mapid == -1) {
                sender.sendMessage(LanguageLoader.nomapfound);
            } else if (isFinished(mapid)) {
                sender.sendMessage(LanguageLoader.mapisfinished.replace("%map%", args[1]));
            } else if (FileUtilities.getObject(main, "maplist." + mapid + ".deathhigh", "maps.yml") == null
                    || FileUtilities.getObject(main, "maplist." + mapid + ".attackhigh", "maps.yml") == null) {
                // The spawn is set on create, so only the two heights can be missing.
                sender.sendMessage(LanguageLoader.mapnotallset);
            } else {
                FileUtilities.setThing(main, "maplist." + mapid + ".finish", "maps.yml", true);
                sender.sendMessage(LanguageLoader.mapfinished.replace("%map%", args[1]));
            }
            break;

        case "edit":
            if (args.length != 2) {
                sender.sendMessage(LanguageLoader.unknowncmd);
            } else if (FFA.playable) {
                sender.sendMessage(LanguageLoader.stopFirst);
            } else if (mapid == -1) {
                sender.sendMessage(LanguageLoader.nomapfound);
            } else {
                FileUtilities.setThing(main, "maplist." + mapid + ".finish", "maps.yml", false);
                sender.sendMessage(LanguageLoader.mapedit.replace("%map%", args[1]));
            }
            break;

        case "start":
            if (!(args.length == 1 || (args.length == 2 && args[1].equalsIgnoreCase("confirm")))) {
                sender.sendMessage(LanguageLoader.unknowncmd);
            } else if (FFA.playable) {
                sender.sendMessage(LanguageLoader.alrdystarted);
            } else if (getMapCount() < 2) {
                sender.sendMessage(LanguageLoader.createmoremaps);
            } else if (!allFinished()) {
                sender.sendMessage(LanguageLoader.finishmapsbefstart);
            } else if (args.length == 1) {
                sendConfirm((Player) sender, "/mffa start confirm");
            } else {
                // The game starts on the next server start, when FFA.startGame reads this key.
                FileUtilities.setThing(main, "game-playable", "config.yml", true);
                shutdown();
            }
            break;

        case "stop":
            if (!(args.length == 1 || (args.length == 2 && args[1].equalsIgnoreCase("confirm")))) {
                sender.sendMessage(LanguageLoader.unknowncmd);
            } else if (!FFA.playable) {
                sender.sendMessage(LanguageLoader.startFirst);
            } else if (args.length == 1) {
                sendConfirm((Player) sender, "/mffa stop confirm");
            } else {
                FileUtilities.setThing(main, "game-playable", "config.yml", false);
                shutdown();
            }
            break;

        case "build":
            if (args.length != 1) {
                sender.sendMessage(LanguageLoader.unknowncmd);
            } else if (FFA.build.contains(sender.getName())) {
                FFA.build.remove(sender.getName());
                sender.sendMessage(LanguageLoader.builddeactive);
            } else {
                FFA.build.add(sender.getName());
                sender.sendMessage(LanguageLoader.buildactive);
            }
            break;

        case "forcemap":
            if (args.length != 1) {
                sender.sendMessage(LanguageLoader.unknowncmd);
            } else if (!FFA.playable) {
                sender.sendMessage(LanguageLoader.startFirst);
            } else if (forcemapcooldown.containsKey(sender.getName())
                    && forcemapcooldown.get(sender.getName()) + FFA.forcemapcdmin * 60 * 1000L > System.currentTimeMillis()) {
                long rest = forcemapcooldown.get(sender.getName()) + FFA.forcemapcdmin * 60 * 1000L - System.currentTimeMillis();
                // Shown as mm:ss like the scoreboard, e.g. 125000 ms left gives 02:05.
                String time = String.format("%02d:%02d", rest / 1000 / 60, rest / 1000 % 60);
                sender.sendMessage(LanguageLoader.forcemapcd.replace("%time%", time));
            } else {
                // Each map sits in the slot of its id, which InventoryClickListener reads back as
                // the map id. Only finished maps get the yellow name it accepts.
                Inventory inv = Bukkit.createInventory(null, 54, "§eForcemap");
                for (int id = 0; id < getMapCount(); id++) {
                    String name = (String) FileUtilities.getObject(main, "maplist." + id + ".name", "maps.yml");
                    inv.setItem(id, new ItemBuilder(Material.PAPER, 1, (short) 0).setDisplayName(isFinished(id) ? "§e" + name : name).build());
                }
                ((Player) sender).openInventory(inv);
            }
            break;
        }
        return true;
    }

    /**
     * Stores the location as the map's spawn. The coordinates are doubles, so they save as the
     * decimals that the Double casts reading the spawn rely on.
     */
    private void setSpawn(int id, Location loc) {
        FileUtilities.setThing(main, "maplist." + id + ".spawn.world", "maps.yml", loc.getWorld().getName());
        FileUtilities.setThing(main, "maplist." + id + ".spawn.x", "maps.yml", loc.getX());
        FileUtilities.setThing(main, "maplist." + id + ".spawn.y", "maps.yml", loc.getY());
        FileUtilities.setThing(main, "maplist." + id + ".spawn.z", "maps.yml", loc.getZ());
    }

    private int getMapCount() {
        return (Integer) FileUtilities.getObject(main, "maps", "maps.yml");
    }

    /**
     * Returns the id of the map with exactly this name, or -1 when there is none.
     */
    private int getMapId(String name) {
        for (int id = 0; id < getMapCount(); id++) {
            if (name.equals(FileUtilities.getObject(main, "maplist." + id + ".name", "maps.yml")))
                return id;
        }
        return -1;
    }

    private boolean isFinished(int id) {
        return (Boolean) FileUtilities.getObject(main, "maplist." + id + ".finish", "maps.yml");
    }

    private boolean allFinished() {
        for (int id = 0; id < getMapCount(); id++) {
            if (!isFinished(id))
                return false;
        }
        return true;
    }

    private void sendConfirm(Player p, String command) {
        p.sendMessage(LanguageLoader.confirm.replace("%cmd%", command));
        TextComponent confirm = new TextComponent("§a§lCONFIRM");
        confirm.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command));
        p.spigot().sendMessage(confirm);
    }

    /**
     * Kicks every player with the shutdown reason and stops the server.
     */
    private void shutdown() {
        // A copy is walked, because each kick removes the player from the online list.
        for (Player all : new ArrayList<>(Bukkit.getOnlinePlayers())) {
            all.kickPlayer(LanguageLoader.shutdownreason);
        }
        Bukkit.shutdown();
    }
}
