/*
 * Bukkit's Inventory is an interface; here it is a plain class.
 */
package org.bukkit.inventory;

/** Stand-in for Bukkit's Inventory: a titled row of slots. */
public class Inventory {

    private final String name;
    private final ItemStack[] items;

    public Inventory(String name, int size) {
        this.name = name;
        this.items = new ItemStack[size];
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == org.bukkit.Material.AIR ? null : item;
    }
}
