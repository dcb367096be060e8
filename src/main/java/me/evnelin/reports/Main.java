/*
 * A Bukkit plugin that lets a player report another online player with a reason, then tells the
 * reporter and every online holder of reports.notify, and blocks further reports from that
 * reporter for a configured number of seconds. Two maps keyed by Player hold the cooldown state:
 * one holds the seconds left, the other holds the repeating task that counts them down. Both
 * entries are added when a report goes through and removed together when the count reaches zero.
 */
package me.evnelin.reports;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin {
    private HashMap<Player, Integer> cooldownTime;
    private HashMap<Player, BukkitRunnable> cooldownTask;

    public void onEnable(){
        this.cooldownTime = new HashMap<Player, Integer>();
        this.cooldownTask = new HashMap<Player, BukkitRunnable>();
        // copyDefaults(true) followed by saveConfig() writes these keys to the config file only
        // where they are missing; {reporter}, {reported} and {message} are replaced on each
        // report.
        getConfig().addDefault("Messages.Notify", "&e{reporter} &cjust reported &e{reported} &cfor \n&e{message}");
        getConfig().addDefault("Messages.Reporter", "&cYou have just reported &e{reported} &cfor \n&e{message}");
        getConfig().addDefault("Cooldown", 120);
        getConfig().options().copyDefaults(true);
        saveConfig();

    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        String message = "";
        // The reload check comes before the Player check, so the console can also reload.
        if ((command.getName().equalsIgnoreCase("rlreports")) && (sender.hasPermission("reports.reload"))) {
            sender.sendMessage(ChatColor.GREEN+""+ChatColor.BOLD+"Configuration reloaded.");
            reloadConfig();
            saveConfig();
            return true;
        }
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "JUST BAN HIM UR CONSOLE.");
            return true;
        }
        final Player p = (Player) sender;
        if(command.getName().equalsIgnoreCase("report")){
            // While a player has an entry here, their countdown is still running, and the value
            // shown is the number of seconds left.
            if(cooldownTime.containsKey(p)){
                p.sendMessage(ChatColor.RED + "You must wait for " + ChatColor.YELLOW + cooldownTime.get(p) + ChatColor.RED + " more seconds.");
                return true;
            }
            if(args.length < 2){
                sender.sendMessage(ChatColor.RED+"/report [player] [reason]");
                return true;
            }
            Player other = Bukkit.getServer().getPlayer(args[0]);
            if(other == null){
                p.sendMessage(ChatColor.RED + "Error: Player " + ChatColor.YELLOW + args[0] + ChatColor.RED + " is not online");
                return true;
            }
            // This joins every word after the name, each with a leading space, so "/report Bob fly
            // hacks" gives " fly hacks".
            for(int i = 1; i<args.length; i++){
                message+= " "+args[i];

            }
            p.sendMessage(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Messages.Reporter").replace("{message}",message)).replace("{reported}",other.getName()).replace("{reporter}",p.getName()));
            // Cooldown is read on every report, so a reload changes the length of later cooldowns.
            cooldownTime.put(p,getConfig().getInt("Cooldown"));
            // Counts the remaining cooldown down once per second
            cooldownTask.put(p,new BukkitRunnable() {
                @Override
                public void run() {
                    // With Cooldown 120, the 120th run brings the value to 0 and clears both
                    // entries; a value of 0 or less is cleared on the first run.
                    int time = cooldownTime.get(p);
                    time--;
                    cooldownTime.remove(p);
                    cooldownTime.put(p,time);
                    if(cooldownTime.get(p) <= 0){
                        cooldownTime.remove(p);
                        cooldownTask.remove(p);
                        cancel();
                    }
                }
            });
            // The first run comes after 20 ticks and then every 20 ticks after that, which is
            // about once per second.
            cooldownTask.get(p).runTaskTimer(this,20L,20L);
            for(Player player : Bukkit.getOnlinePlayers()){
                if(player.hasPermission("reports.notify")){
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Messages.Notify").replace("{reported}",other.getName()).replace("{reporter}",p.getName()).replace("{message}",message)));
                }
            }
            return true;
        }
        // Returning false makes Bukkit show the command's usage.
        return false;
    }
}
