package org.bukkit.event.block;

/** Stand-in for Bukkit's Action: the right clicks of a PlayerInteractEvent. */
public enum Action {
    RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
