package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Bukkit's Scoreboard: objectives and teams. */
public class Scoreboard {

    private final List<Objective> objectives = new ArrayList<>();
    private final Map<String, Team> teams = new HashMap<>();

    /**
     * Unlike Bukkit, the criteria is ignored and a duplicate name is not rejected.
     */
    public Objective registerNewObjective(String name, String criteria) {
        Objective objective = new Objective(name);
        objectives.add(objective);
        return objective;
    }

    public Team registerNewTeam(String name) {
        Team team = new Team();
        // Unlike Bukkit, which throws, a duplicate team name replaces the team.
        teams.put(name, team);
        return team;
    }

    public Team getTeam(String name) {
        return teams.get(name);
    }

    /** Stand-in only: the sidebar's title, then each line as team prefix + entry, highest score first. */
    public List<String> sidebar() {
        List<String> lines = new ArrayList<>();
        for (Objective objective : objectives) {
            if (objective.slot == DisplaySlot.SIDEBAR) {
                lines.add(objective.displayName);
                List<Map.Entry<String, Integer>> sorted = new ArrayList<>(objective.scores.entrySet());
                sorted.sort((a, b) -> b.getValue() - a.getValue());
                for (Map.Entry<String, Integer> score : sorted) {
                    String prefix = "";
                    for (Team team : teams.values()) {
                        if (team.entries.contains(score.getKey())) {
                            prefix = team.prefix;
                        }
                    }
                    lines.add(prefix + score.getKey());
                }
            }
        }
        return lines;
    }
}
