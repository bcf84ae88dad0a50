package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for Bukkit's PlayerDropItemEvent. */
public class PlayerDropItemEvent extends PlayerEvent {

    /**
     * No dropped item.
     */
    public PlayerDropItemEvent(Player player) {
        super(player);
    }
}
