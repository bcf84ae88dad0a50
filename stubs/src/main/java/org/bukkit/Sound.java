package org.bukkit;

/** Stand-in for Bukkit 1.8's Sound: the sounds the FFA plug-in plays. */
public enum Sound {
    CLICK, HURT_FLESH, LEVEL_UP, SUCCESSFUL_HIT, VILLAGER_NO
}
