package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

/** Stand-in for Bukkit's Entity: a named thing at a location. */
public abstract class Entity implements CommandSender {

    protected final String name;
    protected Location location;

    protected Entity(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    @Override
    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    /** Stand-in only: moves the entity without a teleport, as walking does. */
    public void setLocation(Location location) {
        this.location = location;
    }
}
