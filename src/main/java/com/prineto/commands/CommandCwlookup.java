/*
 * Implements /cwlookup by scanning the warn log and printing one framed block per entry whose
 * first field matches the given name, numbered from 1 in file order. For each entry the issuer's
 * Vault chat prefix is looked up and colour-converted before it is shown.
 */
package com.prineto.commands;

import com.prineto.CreeperWarning.CreeperWarningMain;

import java.io.BufferedReader;
import java.io.FileReader;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandCwlookup implements CommandExecutor {

	private CreeperWarningMain plugin;
	private String toPlayer;
	
	public CommandCwlookup(CreeperWarningMain plugin){
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		
		if(args.length == 0){
			sender.sendMessage("The correct command is /cwlookup <Player>");
			return true;
		}
		// Also written to the shared field on the plugin, as CommandWarn does.
		plugin.toPlayer = args[0];
		toPlayer = plugin.toPlayer;

		try{
	        BufferedReader br = new BufferedReader(new FileReader(plugin.warnLog));
			String line;
			int warnNumber = 1;
			while ((line = br.readLine()) != null) {
				// Entries have the form name|reason|issuer|time as written by CommandWarn; a
				// matching line with fewer fields throws, which the catch prints, ending the
				// listing.
				String[] parts = line.split("\\|");
					if(toPlayer.equalsIgnoreCase(parts[0])){
						// A null world asks Vault for the prefix without a world.
						String prefix = CreeperWarningMain.chat.getPlayerPrefix(null, Bukkit.getOfflinePlayer(parts[2]));
						prefix = CreeperWarningMain.replaceChatColors(prefix);
						sender.sendMessage(ChatColor.AQUA + "-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
						sender.sendMessage(ChatColor.BLUE + "Warning Number: " + ChatColor.RED + warnNumber);
						sender.sendMessage(ChatColor.BLUE + "Warned Player: " + ChatColor.RED +parts[0]);
						sender.sendMessage(ChatColor.BLUE + "Reason: " + ChatColor.RED +parts[1]);
						sender.sendMessage(ChatColor.BLUE + "Issuer: " + prefix + parts[2]);
						sender.sendMessage(ChatColor.BLUE + "Time of warn: " +  ChatColor.RED + parts[3]);
						warnNumber = warnNumber + 1;
					}
			}
			warnNumber = 1;
			br.close();
			return true;
		} catch(Exception e){
			e.printStackTrace();
		}
			return true;
	}
}
