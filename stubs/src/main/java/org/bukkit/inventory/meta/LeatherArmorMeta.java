package org.bukkit.inventory.meta;

import org.bukkit.Color;

/** Stand-in for Bukkit's LeatherArmorMeta: dyed leather. */
public class LeatherArmorMeta extends ItemMeta {

    private Color color;

    /**
     * Bukkit maps null to the default leather color; this stub keeps null.
     */
    public void setColor(Color color) {
        this.color = color;
    }

    @Override
    public String toString() {
        return super.toString() + (color == null ? "" : " dyed " + color);
    }
}
