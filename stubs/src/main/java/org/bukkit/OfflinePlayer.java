package org.bukkit;

/**
 * Stand-in for Bukkit's OfflinePlayer: a player known by name, online or not, and banned or not on the
 * stand-in server.
 */
public interface OfflinePlayer
{

	String getName();

	default boolean isBanned()
	{
		return Bukkit.getServer().banned.contains(getName());
	}

	default void setBanned(boolean banned)
	{
		if (banned)
		{
			Bukkit.getServer().banned.add(getName());
		} else
		{
			Bukkit.getServer().banned.remove(getName());
		}
	}

}
