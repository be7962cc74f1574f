/*
 * Result here has only ALLOWED and KICK_BANNED; Bukkit's also has KICK_FULL, KICK_WHITELIST and
 * KICK_OTHER.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for Bukkit's PlayerLoginEvent: a player logs in unless a handler disallows it.
 */
public class PlayerLoginEvent
{

	public enum Result
	{
		ALLOWED, KICK_BANNED
	}

	private final Player player;
	private Result result = Result.ALLOWED;
	private String kickMessage = "";

	public PlayerLoginEvent(Player player)
	{
		this.player = player;
	}

	public Player getPlayer()
	{
		return player;
	}

	public Result getResult()
	{
		return result;
	}

	public String getKickMessage()
	{
		return kickMessage;
	}

	public void setKickMessage(String kickMessage)
	{
		this.kickMessage = kickMessage;
	}

	public void disallow(Result result, String kickMessage)
	{
		this.result = result;
		this.kickMessage = kickMessage;
	}

}
