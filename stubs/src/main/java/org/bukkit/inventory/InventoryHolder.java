package org.bukkit.inventory;

/** Stand-in for Bukkit's InventoryHolder; the FFA plug-in's menus have none. */
public interface InventoryHolder {
}
