// Stand-in for the Bukkit server: loads the plug-in, then runs each line of standard input,
// "join NAME [PERMISSION...]" or "NAME COMMAND [ARGS...]", NAME a player or console.
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
    public static final Timer timer = new Timer(true);
    private static final Map<String, Player> players = new HashMap<>();
    private static YamlConfiguration description;
    private static JavaPlugin plugin;

    public static Bukkit getServer() { return new Bukkit(); }

    public static Collection<Player> getOnlinePlayers() { return players.values(); }

    /**
     * Looks up only the exact, case-sensitive name, unlike Bukkit's getPlayer, which also matches
     * a case-insensitive name prefix.
     */
    public Player getPlayer(String name) { return players.get(name); }

    public static void load(File pluginsFolder) throws Exception {
        description = YamlConfiguration.loadConfiguration(new InputStreamReader(Bukkit.class.getResourceAsStream("/plugin.yml")));
        plugin = (JavaPlugin) Class.forName(description.getString("main")).newInstance();
        plugin.dataFolder = new File(pluginsFolder, description.getString("name"));
        plugin.onEnable();
    }

    public static void dispatch(String line) {
        String[] words = line.trim().split(" +");
        String usage = words.length > 1 ? description.getString("commands." + words[1] + ".usage") : null;
        CommandSender sender = words[0].equals("console") ? new CommandSender("console", null) : players.get(words[0]);
        if (words[0].equals("join") && words.length > 1) {
            players.put(words[1], new Player(words[1], Arrays.asList(words).subList(2, words.length)));
        } else if (sender == null || usage == null) {
            System.out.println("Unknown player or command: " + line);
        } else if (!plugin.onCommand(sender, () -> words[1], words[1], Arrays.copyOfRange(words, 2, words.length))) {
            sender.sendMessage(usage);
        }
    }

    public static void main(String[] args) throws Exception {
        load(new File("plugins"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) dispatch(in.nextLine());
    }
}
