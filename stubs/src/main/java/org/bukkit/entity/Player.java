package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Stand-in for Bukkit's Player: a console-played player. What the player would see or hear is
 * printed as "[name] ..." lines; an op has every permission, others none.
 */
public class Player extends HumanEntity {

    private final boolean op;
    private final PlayerInventory inventory = new PlayerInventory();
    private double health = 20;
    private int foodLevel = 20;
    private int level;
    private Inventory openInventory;
    private ItemStack cursor;
    private Scoreboard scoreboard;

    public Player(String name, boolean op, Location location) {
        super(name, location);
        this.op = op;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    public boolean teleport(Location location) {
        this.location = location;
        sendMessage("teleported to " + location);
        return true;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = health;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sendMessage("sound " + sound);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    /** Kicks the player with the reason, which ends in the quit event. */
    public void kickPlayer(String message) {
        sendMessage("kicked: " + message);
        Bukkit.getServer().quit(this);
    }

    /** Opens the inventory, closing the open one first as the game does. */
    public void openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
        sendMessage("opened " + inventory.getName());
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) != null) {
                sendMessage("  " + i + " " + inventory.getItem(i));
            }
        }
    }

    /** Closes the open inventory, if any, and fires InventoryCloseEvent. */
    public void closeInventory() {
        if (openInventory != null) {
            Inventory closed = openInventory;
            openInventory = null;
            cursor = null;
            Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
        }
    }

    public Spigot spigot() {
        return new Spigot();
    }

    /** Stand-in for Player.Spigot: chat components, printed as text with their click commands. */
    public class Spigot {

        public void sendMessage(BaseComponent... components) {
            StringBuilder text = new StringBuilder(BaseComponent.toLegacyText(components));
            for (BaseComponent component : components) {
                if (component.getClickEvent() != null) {
                    text.append(" (click: ").append(component.getClickEvent().getValue()).append(")");
                }
            }
            Player.this.sendMessage(text.toString());
        }
    }

    /**
     * Stand-in only: a left click on a slot of the open inventory. When the plug-in lets it through,
     * it picks up, puts down or swaps with the item on the cursor. Returns whether it was cancelled.
     */
    public boolean click(int slot) {
        if (openInventory == null) {
            sendMessage("no inventory open");
            return true;
        }
        ItemStack current = openInventory.getItem(slot);
        InventoryClickEvent event = new InventoryClickEvent(this, openInventory, slot,
                current == null ? new ItemStack(org.bukkit.Material.AIR, 0, (short) 0) : current);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (!event.isCancelled() && openInventory == event.getClickedInventory()) {
            openInventory.setItem(slot, cursor);
            cursor = current;
        }
        return event.isCancelled();
    }

    /** Stand-in only: what the console's show prints. */
    public List<String> describe() {
        List<String> lines = new ArrayList<>();
        lines.add("at " + location + ", health " + health + ", food " + foodLevel + ", level " + level);
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) != null) {
                lines.add("  slot " + i + (i == inventory.heldSlot ? " (held) " : " ") + inventory.getItem(i));
            }
        }
        String[] armorNames = {"helmet", "chestplate", "leggings", "boots"};
        for (int i = 0; i < 4; i++) {
            if (inventory.armor[i] != null) {
                lines.add("  " + armorNames[i] + " " + inventory.armor[i]);
            }
        }
        if (cursor != null) {
            lines.add("  cursor " + cursor);
        }
        lines.add("  open " + (openInventory == null ? "none" : openInventory.getName()));
        if (scoreboard != null) {
            for (String line : scoreboard.sidebar()) {
                lines.add("  sidebar " + line);
            }
        }
        return lines;
    }
}
