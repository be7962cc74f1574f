package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

/**
 * Stand-in for Bukkit's Player: one object stands for a player while they are online on the stand-in server.
 */
public class Player implements OfflinePlayer, CommandSender
{

	private final String name;

	public Player(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public boolean hasPermission(String node)
	{
		// The node is ignored: ops get all, others none, unlike Bukkit.
		return Bukkit.getServer().ops.contains(name);
	}

	public void sendMessage(String message)
	{
		Bukkit.getServer().print("[to " + name + "] " + message);
	}

	public void kickPlayer(String message)
	{
		Bukkit.getServer().kick(name, message);
	}

}
