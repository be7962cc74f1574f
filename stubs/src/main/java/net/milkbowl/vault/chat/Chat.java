package net.milkbowl.vault.chat;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * Stand-in for Vault's Chat service: hands on the prefixes that the stand-in server's "prefix" line sets.
 */
public class Chat
{

	public final Map<String, String> prefixes = new HashMap<String, String>();

	public String getPlayerPrefix(Player player)
	{
		return getPlayerPrefix(null, player);
	}

	public String getPlayerPrefix(String world, OfflinePlayer player)
	{
		return prefixes.getOrDefault(player.getName(), "");
	}

}
