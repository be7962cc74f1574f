/*
 * Only seven constants exist here, far fewer than in Bukkit's ChatColor.
 */
package org.bukkit;

/**
 * Stand-in for Bukkit's ChatColor, with the colours the plugin names.
 */
public enum ChatColor
{

	BLUE('9'), DARK_RED('4'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), BOLD('l');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	public char getChar()
	{
		return code;
	}

	public static ChatColor getByChar(char code)
	{
		for (ChatColor c : values())
		{
			if (c.code == code)
			{
				return c;
			}
		}
		return null;
	}

	@Override
	public String toString()
	{
		return "\u00a7" + code;
	}

}
