package org.bukkit.command;

/**
 * Stand-in for Bukkit's Command, handed to a CommandExecutor.
 */
public abstract class Command
{
}
