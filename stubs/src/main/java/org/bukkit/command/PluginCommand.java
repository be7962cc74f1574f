package org.bukkit.command;

/**
 * Stand-in for Bukkit's PluginCommand: a command from plugin.yml, run by the executor the plugin sets.
 */
public class PluginCommand extends Command
{

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor)
	{
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args)
	{
		// Throws with no executor set; Bukkit falls back to the plugin.
		return executor.onCommand(sender, this, label, args);
	}

}
