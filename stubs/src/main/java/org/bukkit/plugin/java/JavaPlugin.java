package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's JavaPlugin: a plugin's main class, loaded by the stand-in server.
 */
public abstract class JavaPlugin implements Plugin
{

	// Set while the plugin is constructed, as the plugin's fields may already need it.
	private final File dataFolder = new File("plugins", (String) Bukkit.getServer().description.get("name"));

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public boolean isEnabled()
	{
		// Tied to registration by name, not a flag as in Bukkit.
		return getServer().getPluginManager().getPlugin((String) getServer().description.get("name")) == this;
	}

	public Server getServer()
	{
		return Bukkit.getServer();
	}

	public Logger getLogger()
	{
		return Bukkit.getLogger();
	}

	public File getDataFolder()
	{
		return dataFolder;
	}

	public PluginCommand getCommand(String name)
	{
		return getServer().getPluginCommand(name);
	}

}
