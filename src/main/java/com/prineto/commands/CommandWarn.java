/*
 * Implements /warn: checks the permission and that a name and reason are given, builds the reason
 * from the remaining arguments, adds warn points to an online target and saves them, then messages
 * the target, reports the prior warn count and appends an entry to the warn log. Only a player
 * sender reaches the warning path; a console sender gets an error and the method returns false.
 */
package com.prineto.commands;

import com.prineto.CreeperWarning.CreeperWarningMain;
import com.prineto.playerThings.WarnLevel;
import com.prineto.playerThings.playerDataSave;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandWarn implements CommandExecutor{

	private CreeperWarningMain plugin;
	private String NAME = CreeperWarningMain.NAME;
	private String toPlayer;
	private playerDataSave pds;
	
	public CommandWarn(CreeperWarningMain plugin){
		this.plugin = plugin;
		pds = new playerDataSave(plugin);
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		
		if(sender.hasPermission("CreeperWarning.warn")){
			if(args.length >= 2){
				
				String prefix = "";
				if(sender instanceof Player){
					prefix = CreeperWarningMain.chat.getPlayerPrefix((Player)sender);
				}
				prefix = CreeperWarningMain.replaceChatColors(prefix);

				// Uses the online player's exact name when found, otherwise the argument as typed.
				plugin.toPlayer = Bukkit.getPlayer(args[0]) != null ? Bukkit.getPlayer(args[0]).getName() : args[0];
				toPlayer = plugin.toPlayer;
				StringBuilder reason = new StringBuilder();
				Calendar currentDate = Calendar.getInstance();
				SimpleDateFormat formatter= new SimpleDateFormat("yyyy/MMM/dd HH:mm:ss");
				String dateNow = formatter.format(currentDate.getTime());

				if(!(sender instanceof Player)){
					sender.sendMessage(ChatColor.RED + NAME + "This command my only be run as a player!");
				} else {
					// Always true here, since the outer check requires two arguments.
					if (args.length > 1) { 
						for (String s : args) {
							if (s.equalsIgnoreCase(args[0])) {
								s.equals("");
							} else {
								reason.append(s).append(" ");
							}	
						}
						// lookUp counts earlier log entries; 0 means a first warn, which only
						// registers the player in WarnLevel without adding or saving points, while
						// -1 from a read failure goes to the points branch.
						int warnCount = plugin.lookUp(toPlayer);
						if(Bukkit.getPlayer(toPlayer) != null){
							if(warnCount == 0){
								WarnLevel.addPlayer(Bukkit.getPlayer(toPlayer));
							} else {
								// extra points scale with the player's current points
								double significant = Math.floor(Math.round(WarnLevel.getPoints(Bukkit.getPlayer(toPlayer)) / 2.0 + 5.0) * Math.sin(Math.PI / Math.sqrt(1.0)) * 1e16);
								WarnLevel.addPointsToLevel(Bukkit.getPlayer(toPlayer), significant);
								double totalPoints = WarnLevel.getPoints(Bukkit.getPlayer(toPlayer));
								pds.editDataLevel(toPlayer, totalPoints);
							} 
						} else {
							sender.sendMessage(CreeperWarningMain.NAME + ChatColor.RED + "Player not found!");
							return false;
						}
					}
					Bukkit.getServer().getPlayer(toPlayer).sendMessage(ChatColor.DARK_RED + "-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
					Bukkit.getServer().getPlayer(toPlayer).sendMessage(ChatColor.DARK_RED+""+ChatColor.BOLD+"You have been warned by an admin!");
					Bukkit.getServer().getPlayer(toPlayer).sendMessage(ChatColor.DARK_RED+""+ChatColor.BOLD+"Reason: "+reason.toString());
					Bukkit.getServer().getPlayer(toPlayer).sendMessage(ChatColor.DARK_RED+""+ChatColor.BOLD+"Warned by: "+prefix+sender.getName());
					Bukkit.getServer().getPlayer(toPlayer).sendMessage(ChatColor.DARK_RED+""+ChatColor.BOLD+"Time: "+dateNow);
					Bukkit.getServer().getPlayer(toPlayer).sendMessage(ChatColor.DARK_RED + "-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");

					// Runs before logToFile, so the count sent excludes this warn.
					plugin.lookUpPlayerWarns(toPlayer, sender);
					
					plugin.getLogger().info(ChatColor.GREEN + NAME +  sender.getName() + " has warned " + toPlayer + " for "+ reason );
					sender.sendMessage(ChatColor.RED + NAME + ChatColor.GREEN + "Player " + toPlayer + " has been warned!");
			
					// Fields are pipe-separated, so a reason containing '|' shifts the fields that
					// lookups read.
					plugin.logToFile(toPlayer + "|" + reason.toString() +  "|" + sender.getName() + "|" + dateNow);
					return true;
				}
			} else {
				sender.sendMessage("The correct command is /warn <Player> <Reason>");
			}
		}
		return false;
	}
}
