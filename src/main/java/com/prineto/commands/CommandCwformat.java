/*
 * Wipes warning records for a sender holding CreeperWarning.format: the stored player data through
 * playerDataSave, the plugin's warnLog file and the in-memory warnLevel map, then confirms in
 * green.
 */
package com.prineto.commands;

import com.prineto.CreeperWarning.CreeperWarningMain;
import com.prineto.playerThings.WarnLevel;
import com.prineto.playerThings.playerDataSave;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandCwformat implements CommandExecutor {

	private CreeperWarningMain plugin;
	private String NAME = CreeperWarningMain.NAME;
	private playerDataSave pds;
	
	public CommandCwformat(CreeperWarningMain plugin){
		this.plugin = plugin;
		pds = new playerDataSave(plugin);
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if(sender.hasPermission("CreeperWarning.format")){
			pds.deleteData();
			plugin.warnLog.delete();
			WarnLevel.warnLevel.clear();
			sender.sendMessage(NAME + ChatColor.GREEN + "All warnings have been wiped!");
		}
		// Returns true without the permission too, so a refused sender sees no message at all.
		return true;
	}
}
