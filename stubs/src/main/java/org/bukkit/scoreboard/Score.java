package org.bukkit.scoreboard;

/** Stand-in for Bukkit's Score: one entry's line in an objective. */
public class Score {

    private final Objective objective;
    private final String entry;

    Score(Objective objective, String entry) {
        this.objective = objective;
        this.entry = entry;
    }

    public void setScore(int score) {
        objective.scores.put(entry, score);
    }
}
