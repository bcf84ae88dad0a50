package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

/** Stand-in for Bukkit's BukkitScheduler: sync tasks counted in server ticks. */
public class BukkitScheduler {

    private final Map<Integer, long[]> times = new LinkedHashMap<>();
    private final Map<Integer, Runnable> tasks = new LinkedHashMap<>();
    private long currentTick;
    private int lastId;

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return scheduleSyncRepeatingTask(plugin, task, delay, -1);
    }

    /** A period below 1 runs the task once. */
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        lastId++;
        times.put(lastId, new long[] {currentTick + Math.max(delay, 1), period});
        tasks.put(lastId, task);
        return lastId;
    }

    public void cancelTask(int taskId) {
        times.remove(taskId);
        tasks.remove(taskId);
    }

    /** Stand-in only: cancels every task. */
    public void cancelAllTasks() {
        times.clear();
        tasks.clear();
    }

    /** Stand-in only: one server tick; runs each task that is due. */
    public void tick() {
        currentTick++;
        for (Integer id : new ArrayList<>(tasks.keySet())) {
            long[] time = times.get(id);
            if (time == null || time[0] > currentTick) {
                continue;
            }
            Runnable task = tasks.get(id);
            if (time[1] > 0) {
                time[0] += time[1];
            } else {
                cancelTask(id);
            }
            try {
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
