// Bukkit API stand-in: a task run on the server's timer, a tick being 50 ms.
package org.bukkit.scheduler;

import java.util.TimerTask;
import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable extends TimerTask {
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        // Runs on the timer thread, not Bukkit's main thread.
        Bukkit.timer.scheduleAtFixedRate(this, delay * 50, period * 50);
    }
}
