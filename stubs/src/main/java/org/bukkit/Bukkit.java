/*
 * Every call goes to the server last passed to setServer.
 */
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.entity.Player;

/**
 * Stand-in for Bukkit's static entry point: hands on to the stand-in server that runs.
 */
public final class Bukkit
{

	private static Server server;

	public static void setServer(Server server)
	{
		Bukkit.server = server;
	}

	public static Server getServer()
	{
		return server;
	}

	public static Logger getLogger()
	{
		return server.getLogger();
	}

	public static Player getPlayer(String name)
	{
		return server.getPlayer(name);
	}

	public static Collection<Player> getOnlinePlayers()
	{
		return server.getOnlinePlayers();
	}

	public static OfflinePlayer getOfflinePlayer(String name)
	{
		Player player = getPlayer(name);
		return player != null ? player : () -> name;
	}

}
