package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for Bukkit's Team: entries that show with the team's prefix. */
public class Team {

    final Set<String> entries = new HashSet<>();
    String prefix = "";

    public void addEntry(String entry) {
        entries.add(entry);
    }

    public void setPrefix(String prefix) {
        if (prefix.length() > 16) {
            throw new IllegalArgumentException("Prefix '" + prefix + "' is longer than the limit of 16 characters");
        }
        this.prefix = prefix;
    }
}
