package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Stand-in for a Minecraft server running Bukkit 1.8.8, doing the host's part and no more: it
 * loads the plug-ins, has one world named "world", ticks the scheduler, fires events and runs
 * commands, and lets its console play the players, one line a command (see README.md). What a
 * person would see is printed: "[player] text" for what a player gets, "[broadcast] text" for
 * what everyone gets, and "line -> cancelled" or "line -> allowed" for an action the plug-in
 * could cancel.
 */
public class Server {

    private final File folder;
    private final PrintStream out;
    private final World world = new World("world");
    private final List<Player> players = new ArrayList<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private boolean running = true;

    /** A server in the folder; the plug-ins' data folders lie in its plugins folder. */
    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        new File(folder, "plugins").mkdirs();
        Bukkit.setServer(this);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    /**
     * Fixed at 20 here, whereas a Bukkit server takes the limit from its settings.
     */
    public int getMaxPlayers() {
        return 20;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(players);
    }

    /**
     * Only a whole name matches, ignoring case; Bukkit's getPlayer also accepts the start of a
     * name.
     */
    public Player getPlayer(String name) {
        for (Player player : players) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /**
     * Prints one line and counts every player, whereas Bukkit sends to each player holding the
     * broadcast permission and returns that count.
     */
    public int broadcastMessage(String message) {
        print("[broadcast] " + message);
        return players.size();
    }

    /** Disables the plug-ins and ends the server. */
    public void shutdown() {
        if (!running) {
            return;
        }
        running = false;
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
        scheduler.cancelAllTasks();
    }

    /** Stand-in only: prints one line of what a person would see. */
    public void print(String line) {
        out.println(line);
    }

    public boolean isRunning() {
        return running;
    }

    /** Stand-in only: loads the plug-in in a jar or class folder and its commands. */
    public void load(File file) throws Exception {
        JavaPlugin plugin = JavaPlugin.load(file, new File(folder, "plugins"));
        for (Map.Entry<String, Map<String, Object>> command : plugin.getDescription().getCommands().entrySet()) {
            Object usage = command.getValue() == null ? null : command.getValue().get("usage");
            commands.put(command.getKey().toLowerCase(), new PluginCommand(usage == null ? "/<command>" : usage.toString()));
        }
        plugins.add(plugin);
    }

    /** Stand-in only: enables the loaded plug-ins. */
    public void enable() {
        for (JavaPlugin plugin : plugins) {
            plugin.onEnable();
        }
    }

    /** Stand-in only: the player leaves, as when they quit or are kicked. */
    public void quit(Player player) {
        PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
        pluginManager.callEvent(event);
        players.remove(player);
        if (event.getQuitMessage() != null) {
            print("[broadcast] " + event.getQuitMessage());
        }
    }

    /** Stand-in only: runs one console line. */
    public void console(String line) {
        String[] words = line.trim().split(" +");
        Player player = words.length > 1 ? getPlayer(words[1]) : null;
        if (words[0].equals("join")) {
            player = new Player(words[1], words.length > 2 && words[2].equals("op"), new Location(world, 0.5, 64, 0.5));
            players.add(player);
            PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + player.getName() + " joined the game");
            pluginManager.callEvent(event);
            if (event.getJoinMessage() != null) {
                print("[broadcast] " + event.getJoinMessage());
            }
        } else if (words[0].equals("tick")) {
            for (int i = 0; i < Integer.parseInt(words[1]); i++) {
                scheduler.tick();
            }
        } else if (words[0].equals("block")) {
            print("block " + world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])).getType());
        } else if (words[0].equals("stop")) {
            shutdown();
        } else if (player == null) {
            print("unknown console line or player: " + line);
        } else {
            play(player, words, line);
        }
    }

    private void play(Player player, String[] words, String line) {
        String rest = line.replaceFirst("^\\s*\\S+\\s+\\S+ ?", "");
        ItemStack held = player.getItemInHand();
        switch (words[0]) {
            case "quit":
                quit(player);
                break;
            case "chat":
                chat(player, rest);
                break;
            case "move":
                player.setLocation(location(words, 2));
                break;
            case "hit":
                Player victim = getPlayer(words[2]);
                if (!fire(new EntityDamageByEntityEvent(player, victim, DamageCause.ENTITY_ATTACK), line)) {
                    victim.setHealth(victim.getHealth() - 1);
                }
                break;
            case "damage":
                if (!fire(new EntityDamageEvent(player, DamageCause.valueOf(words[2])), line)) {
                    player.setHealth(player.getHealth() - 1);
                }
                break;
            case "hold":
                player.getInventory().heldSlot = Integer.parseInt(words[2]);
                break;
            case "use":
                fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, held), line);
                break;
            case "place":
                if (held == null) {
                    player.sendMessage("nothing in hand");
                    break;
                }
                Block block = world.getBlockAt(location(words, 2));
                Material before = block.getType();
                block.setType(held.getType());
                if (fire(new BlockPlaceEvent(block, player), line)) {
                    block.setType(before);
                } else {
                    takeOne(player, held);
                }
                break;
            case "break":
                if (!fire(new BlockBreakEvent(player), line)) {
                    world.getBlockAt(location(words, 2)).setType(Material.AIR);
                }
                break;
            case "drop":
                if (held != null && !fire(new PlayerDropItemEvent(player), line)) {
                    takeOne(player, held);
                }
                break;
            case "click":
                print(line + (player.click(Integer.parseInt(words[2])) ? " -> cancelled" : " -> allowed"));
                break;
            case "close":
                player.closeInventory();
                break;
            case "tab":
                tab(player, rest.startsWith("/") ? rest.substring(1) : rest);
                break;
            case "show":
                for (String shown : player.describe()) {
                    player.sendMessage(shown);
                }
                break;
            default:
                print("unknown console line: " + line);
        }
    }

    private Location location(String[] words, int from) {
        return new Location(world, Double.parseDouble(words[from]), Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]));
    }

    /** Fires the event and prints whether it was cancelled. */
    private boolean fire(Event event, String line) {
        pluginManager.callEvent(event);
        print(line + (event.isCancelled() ? " -> cancelled" : " -> allowed"));
        return event.isCancelled();
    }

    private void takeOne(Player player, ItemStack held) {
        held.setAmount(held.getAmount() - 1);
        if (held.getAmount() == 0) {
            player.getInventory().setItem(player.getInventory().heldSlot, null);
        }
    }

    /** A chat line, or a command when it starts with '/'; its executor's usage is printed when it returns false. */
    private void chat(Player player, String text) {
        if (!text.startsWith("/")) {
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
            pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                broadcastMessage("<" + player.getName() + "> " + text);
            }
            return;
        }
        String[] words = text.substring(1).split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            player.sendMessage("Unknown command. Type \"/help\" for help.");
        } else if (!command.getExecutor().onCommand(player, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            player.sendMessage(command.getUsage().replace("<command>", words[0]));
        }
    }

    private void tab(Player player, String text) {
        String[] words = text.split(" ", -1);
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null || command.getTabCompleter() == null) {
            player.sendMessage("tab: nothing");
        } else {
            player.sendMessage("tab: " + command.getTabCompleter().onTabComplete(player, command, words[0], Arrays.copyOfRange(words, 1, words.length)));
        }
    }

    /** Starts the server in the folder given (default: here) with each jar in its plugins folder; reads the console from standard input. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args.length > 0 ? args[0] : "."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        File[] jars = new File(server.folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(jar);
        }
        server.enable();
        Thread ticker = new Thread(() -> {
            while (server.isRunning()) {
                synchronized (server) {
                    server.scheduler.tick();
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        ticker.setDaemon(true);
        ticker.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (server.isRunning() && (line = in.readLine()) != null) {
            synchronized (server) {
                if (!line.trim().isEmpty()) {
                    server.console(line);
                }
            }
        }
        synchronized (server) {
            server.shutdown();
        }
    }
}
