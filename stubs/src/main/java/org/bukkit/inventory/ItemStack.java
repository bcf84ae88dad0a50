package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

/** Stand-in for Bukkit's ItemStack: type, amount, data value and meta. */
public class ItemStack {

    private final Material type;
    private int amount;
    private final short durability;
    private ItemMeta meta;

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    /** The stack's meta, or a new one of the type's kind; AIR has none. */
    public ItemMeta getItemMeta() {
        if (meta != null) {
            // Returns the stored meta itself, where Bukkit returns a copy that needs setItemMeta.
            return meta;
        }
        if (type == Material.AIR) {
            return null;
        }
        if (type == Material.SKULL_ITEM) {
            return new SkullMeta();
        }
        return type.name().startsWith("LEATHER_") ? new LeatherArmorMeta() : new ItemMeta();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        // Bukkit rejects meta unfit for the type; this stub never does.
        this.meta = itemMeta;
        return true;
    }

    @Override
    public String toString() {
        String text = type + ":" + durability + " x" + amount;
        return meta == null ? text : text + " " + meta;
    }
}
