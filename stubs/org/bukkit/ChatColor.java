// Bukkit API stand-in: the colour and format codes that chat messages carry.
package org.bukkit;

public class ChatColor {
    public static final String GREEN = "\u00a7a", RED = "\u00a7c", YELLOW = "\u00a7e", BOLD = "\u00a7l";

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
    }
}
