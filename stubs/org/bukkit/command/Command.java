// Bukkit API stand-in: a command that plugin.yml declares.
package org.bukkit.command;

/**
 * Bukkit's Command is an abstract class; this interface allows a lambda.
 */
public interface Command {
    String getName();
}
