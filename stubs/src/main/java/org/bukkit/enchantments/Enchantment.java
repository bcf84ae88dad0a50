package org.bukkit.enchantments;

/** Stand-in for Bukkit's Enchantment: the one the FFA plug-in puts on its sticks. */
public class Enchantment {

    public static final Enchantment KNOCKBACK = new Enchantment();

    private Enchantment() {
    }
}
