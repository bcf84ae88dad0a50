package org.bukkit.event;

/**
 * Stand-in for Bukkit's Event. The cancel flag sits here for every event; the server honours it for
 * the events whose action can be cancelled.
 */
public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
