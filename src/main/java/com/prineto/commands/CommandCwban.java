/*
 * Implements /cwban: bans the named player, online or offline, kicks them if online, and stores
 * the reason through playerDataSave so the login handler can show it on later attempts.
 */
package com.prineto.commands;

import com.prineto.CreeperWarning.CreeperWarningMain;
import com.prineto.playerThings.playerDataSave;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandCwban implements CommandExecutor {

	private CreeperWarningMain plugin;
	private String NAME = CreeperWarningMain.NAME;
	playerDataSave pds;
	
	public CommandCwban(CreeperWarningMain plugin){
		this.plugin = plugin;
		pds = new playerDataSave(plugin);
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		StringBuilder reason = new StringBuilder();
		if(!(sender instanceof Player)){
			sender.sendMessage(ChatColor.RED + NAME + "This command my only be run as a player!");
		} else if (args.length == 0) {
			sender.sendMessage("The correct command is /cwban <Player> <Reason>");
		} else {
			// Joins every argument except those equal to the name, ignoring case, into the reason
			// with a trailing space; with only a name the reason stays empty.
			if (args.length > 1) { 
				for (String s : args) {
					if (s.equalsIgnoreCase(args[0])) {
						s.equals("");
					} else {
						reason.append(s).append(" ");
					}	
				}
			}
			// Prefers the online player so the Player check below can kick them.
			OfflinePlayer target = Bukkit.getPlayer(args[0]) != null ? Bukkit.getPlayer(args[0]) : Bukkit.getOfflinePlayer(args[0]);
			target.setBanned(true);
			if (target instanceof Player) {
				((Player) target).kickPlayer(reason.toString());
			}
			playerDataSave.editBanReason(target.getName(), reason.toString());
		}
		return true;
	}
}
