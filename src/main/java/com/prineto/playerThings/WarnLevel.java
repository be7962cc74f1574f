/*
 * Keeps an in-memory warn score for each Player in one static map that every caller shares. Adding
 * points first creates a zero entry for a player not yet seen. Removing points clamps the result
 * at zero. getPoints also creates a zero entry on its first read, while getPlayerWarnLevel only
 * reads.
 */
package com.prineto.playerThings;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class WarnLevel
{

    public static HashMap<Player, Double> warnLevel = new HashMap<Player, Double>();

    public static double getPlayerWarnLevel(Player player)
    {

        return warnLevel.get(player);

    }

    public static double getPlayerWarnLevel(String name)
    {

        return warnLevel.get((Player) Bukkit.getOfflinePlayer(name));

    }

    public static void addPointsToLevel(Player player, double points)
    {

        // Seeds an unseen player with 0.0 so the read below has a value; adding 2.5 to a new
        // player stores 2.5.
        if (warnLevel.get(player) == null)
        {

            WarnLevel.addPlayer(player);

        }

        double oldValue = warnLevel.get(player);

        warnLevel.remove(player);
        warnLevel.put(player, (oldValue + points));

    }

    public static void removePointsFromLevel(Player player, double points)
    {

        double oldValue = warnLevel.get(player);

        warnLevel.remove(player);

        double newValue = (oldValue - points);

        // Clamps at zero, so 3 minus 5 gives -2, which is stored as 0.
        if (newValue <= 0)
        {

            newValue = 0;

        }

        warnLevel.put(player, newValue);

    }

    public static void addPlayer(Player player)
    {

        warnLevel.put(player, 0.0);

    }

    public static void removePlayer(Player player)
    {

        warnLevel.remove(player);

    }

    public static void setPoints(Player player, double points)
    {

        warnLevel.remove(player);
        warnLevel.put(player, points);

    }

    public static double getPoints(Player player)
    {

        // Reading through this method also registers the player with a zero score.
        if (warnLevel.get(player) == null)
        {

            WarnLevel.addPlayer(player);

        }

        return warnLevel.get(player);

    }

}
