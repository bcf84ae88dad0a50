/*
 * Bukkit plugin entry point that copies config.yml values into public static fields other classes
 * read, registers the event listeners and the mffa command, and makes sure maps.yml and stats.yml
 * exist. When the game is marked playable, onEnable picks a random finished map before giving
 * online players scoreboards and starting the scoreboard and map-switching schedulers. randomMap
 * is the shared map-change path: it updates currentmap and mapid, teleports every online player to
 * that map's spawn and restarts the MoveScheduler for the new map.
 */
package jalnolio.ffa;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import jalnolio.ffa.command.MffaCommand;
import jalnolio.ffa.command.TabComplete;
import jalnolio.ffa.helpers.FileUtilities;
import jalnolio.ffa.helpers.LanguageLoader;
import jalnolio.ffa.helpers.MapSwitch;
import jalnolio.ffa.helpers.MoveScheduler;
import jalnolio.ffa.helpers.ScoreboardAPI;
import jalnolio.ffa.listener.CancelListener;
import jalnolio.ffa.listener.ChatListener;
import jalnolio.ffa.listener.EntityHitEntityListener;
import jalnolio.ffa.listener.InventoryClickListener;
import jalnolio.ffa.listener.JoinListener;
import jalnolio.ffa.listener.PlaceListener;
import jalnolio.ffa.listener.PlayerInteractListener;
import jalnolio.ffa.listener.PlayerQuitListener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class FFA extends JavaPlugin {

    /**
     * These static defaults hold only until loadConfig overwrites them from config.yml during
     * onEnable.
     */
    public static String prefix = "§eExamplarFFA §8| §7";
    public static ArrayList<String> maps = new ArrayList<String>();
    public static int blocks = 16;
    public static String joinmsg = "§8[§a+§8] §a%player%";
    public static String quitmsg = "§8[§c-§8] §c%player%";
    public static HashMap<String,String> lasthit = new HashMap<String, String>();
    /**
     * Stays null until randomMap succeeds, so it remains null whenever game-playable is false.
     */
    public static String currentmap = null;
    /**
     * Index into the maplist section of maps.yml, kept in step with currentmap by randomMap.
     */
    public static int mapid = 0;
    public static ArrayList<String> build = new ArrayList<>();
    /**
     * Gates the scoreboard setup and automatic map switching in onEnable.
     */
    public static boolean playable = false;
    public static int coinspk = 5;
    public static int losecoinspd = 1;
    public static int ghastprice = 25;
    public static int nuggetprice = 50;
    public static int eyeprice = 100;
    public static int featherprice = 200;
    public static int boneprice = 250;
    public static int blazeprice = 500;
    public static String chatmsg = "§e%player% §8> §7%msg%";
    public static int changemapmins = 10;
    public static int witherskelpack = 250;
    public static int diastevepack = 500;
    public static int beaconpack = 750;
    public static int moneybagpack = 1000;
    public static int forcemapcdmin = 10;
    public static int ticksupdate = 30;

    @Override
    public void onEnable() {
        // Runs first so the static fields hold configured values before listeners, commands and
        // schedulers are created.
        loadConfig();
        new LanguageLoader(this).loadLang();
        loadEvents();
        loadCommands();
        loadMaps();
        // startGame sets currentmap and mapid, so it must run before the scoreboards and map
        // switching below.
        startGame();
        loadStats();
        if(playable) {
            // Covers a plugin reload while players are online, because join events will not fire
            // for them again.
            if (Bukkit.getOnlinePlayers().size() > 0) {
                for (Player all : Bukkit.getOnlinePlayers()) {
                    new ScoreboardAPI(this).setScoreBoard(all);
                }
            }
            new ScoreboardAPI(this).startSched();
            new MapSwitch(this).startMapSwitching();
        }
        System.out.println("ExamplarFFA Version " + getDescription().getVersion() + " by Examplar successfully loaded!");
        super.onEnable();
    }

    @Override
    public void onDisable() {
        System.out.println("ExamplarFFA Version " + getDescription().getVersion() + " by Examplar successfully deactivated!");
        super.onDisable();
    }

    public void loadConfig() {
        File configFile = new File(getDataFolder(), "config.yml");
        // The bundled default is copied only when the file is missing, so an edited config is not
        // overwritten.
        if(!configFile.exists()) {
            FileUtilities.loadResource(this, "config.yml");
        }
        FileConfiguration config = getConfig();


        // Text keys pass through translateAlternateColorCodes so '&' colour codes in the config
        // become section-sign codes.
        prefix = ChatColor.translateAlternateColorCodes('&', config.getString("prefix"));
        blocks = config.getInt("blocks");
        joinmsg = ChatColor.translateAlternateColorCodes('&', config.getString("join-msg"));
        quitmsg = ChatColor.translateAlternateColorCodes('&', config.getString("quit-msg"));
        playable = config.getBoolean("game-playable");
        coinspk = config.getInt("coins-per-kill");
        losecoinspd = config.getInt("lose-coins-per-death");
        ghastprice = config.getInt("ghasttearprice");
        nuggetprice = config.getInt("goldnuggetprice");
        eyeprice = config.getInt("spidereyeprice");
        featherprice = config.getInt("featherprice");
        boneprice = config.getInt("boneprice");
        blazeprice = config.getInt("blazerodprice");
        chatmsg = ChatColor.translateAlternateColorCodes('&',config.getString("chat-msg"));
        changemapmins = config.getInt("minutes-change-map");
        witherskelpack = config.getInt("witherskelpack");
        diastevepack = config.getInt("diastevepack");
        beaconpack = config.getInt("beaconpack");
        moneybagpack = config.getInt("moneybagpack");
        forcemapcdmin = config.getInt("minutes-forcemap-cooldown");
        ticksupdate = config.getInt("every-ticks-update");
    }

    public void loadMaps() {
        File mapfile = new File(getDataFolder(), "maps.yml");
        YamlConfiguration yamlConfiguration = new YamlConfiguration();
        // A freshly copied maps.yml gets its "maps" count set to 0, the number randomMap draws ids
        // below.
        if(!mapfile.exists()) {
            FileUtilities.loadResource(this, "maps.yml");
            FileUtilities.setThing(this, "maps", "maps.yml", 0);
        }
        // Load failures are printed rather than rethrown, so the plugin still finishes enabling.
        try {
            yamlConfiguration.load(mapfile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadStats() {
        File statsfile = new File(getDataFolder(), "stats.yml");
        YamlConfiguration yamlConfiguration = new YamlConfiguration();
        // Like loadMaps, only a missing file is replaced by the bundled default.
        if(!statsfile.exists()) {
            FileUtilities.loadResource(this, "stats.yml");
        }
        try {
            yamlConfiguration.load(statsfile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadEvents() {
        getServer().getPluginManager().registerEvents(new JoinListener(this), this);
        getServer().getPluginManager().registerEvents(new CancelListener(), this);
        getServer().getPluginManager().registerEvents(new EntityHitEntityListener(this), this);
        getServer().getPluginManager().registerEvents(new PlaceListener(this), this);
        getServer().getPluginManager().registerEvents(new PlayerQuitListener(this), this);
        getServer().getPluginManager().registerEvents(new PlayerInteractListener(), this);
        getServer().getPluginManager().registerEvents(new InventoryClickListener(this), this);
        getServer().getPluginManager().registerEvents(new ChatListener(), this);
    }

    public void loadCommands() {
        getCommand("mffa").setExecutor(new MffaCommand(this));
        getCommand("mffa").setTabCompleter(new TabComplete(this));
    }

    public void startGame() {
        FileConfiguration config = getConfig();
        // Reads game-playable from the config directly; this matches the playable field because
        // loadConfig already ran.
        if(config.getBoolean("game-playable")) {
            randomMap(null);
        }
    }

    /**
     * The map argument names a map to exclude, and null allows any. An id is drawn from 0 to count
     * minus one, so with count 3 it is 0, 1 or 2. If the drawn entry has the excluded name or its
     * finish flag is false, the method calls itself for a fresh draw and returns.
     */
    public void randomMap(String map) {
        int count = (Integer) FileUtilities.getObject(this, "maps", "maps.yml");
        Random r = new Random();
        int id = r.nextInt(count);
        // pick again if the drawn map is the excluded one or not finished
        if(map != null) {
            if(FileUtilities.getObject(this, "maplist." + id + ".name", "maps.yml").equals(map)) {
                randomMap(map);
                return;
            }
        }
        if(!(Boolean) FileUtilities.getObject(this, "maplist." + id + ".finish", "maps.yml")) {
            randomMap(map);
            return;
        }
        // currentmap and mapid are both taken from the same accepted id so they describe one map.
        currentmap = (String) FileUtilities.getObject(this, "maplist." + id + ".name", "maps.yml");
        mapid = id;
        for(Player all : Bukkit.getOnlinePlayers()) {
            // The spawn is read from maplist.<id>.spawn; the Double casts require x, y and z to be
            // stored as decimal numbers in maps.yml.
            Location loc = new Location(Bukkit.getWorld((String) FileUtilities.getObject(this, "maplist." + mapid + ".spawn.world", "maps.yml")),
                    (Double) FileUtilities.getObject(this, "maplist." + mapid + ".spawn.x", "maps.yml"),
                    (Double) FileUtilities.getObject(this, "maplist." + mapid + ".spawn.y", "maps.yml"),
                    (Double) FileUtilities.getObject(this, "maplist." + mapid + ".spawn.z", "maps.yml"));
            all.teleport(loc);
        }
        // The old scheduler is stopped and both highs reset to 0.0 before a new one starts for
        // currentmap.
        new MoveScheduler(this).stopSched();
        MoveScheduler.attackhigh = 0.0d;
        MoveScheduler.deathhigh = 0.0d;
        new MoveScheduler(this).startSched(currentmap);
        // Every online player is told the new map's name, prefixed with the configured prefix.
        Bukkit.broadcastMessage(prefix + "New Map: §e" + currentmap);
    }
}
