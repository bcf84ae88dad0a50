package org.bukkit.entity;

import org.bukkit.Location;

/** Stand-in for Bukkit's HumanEntity, the type that clicks and closes inventories. */
public abstract class HumanEntity extends Entity {

    protected HumanEntity(String name, Location location) {
        super(name, location);
    }
}
