/*
 * Bootstraps the plugin on a Bukkit server: it requires Vault with a permission and a chat
 * provider, then wires the four command executors and the login listener. The Vault chat service
 * is kept in a static field so the commands can read it. The warn log is a pipe-separated text
 * file that commands append to and scan. On shutdown each online player's current warn points are
 * written back through playerDataSave, and the public toPlayer field is shared state that the warn
 * and lookup commands set before reading it back.
 */
package com.prineto.CreeperWarning;

import com.prineto.commands.CommandCwban;
import com.prineto.commands.CommandCwformat;
import com.prineto.commands.CommandCwlookup;
import com.prineto.commands.CommandWarn;
import com.prineto.playerThings.WarnLevel;
import com.prineto.playerThings.playerDataSave;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class CreeperWarningMain extends JavaPlugin implements Listener{

	public static final String NAME		= ChatColor.AQUA + "[CreeperWarning] ";
	public static Permission perms 		= null;
	public static Economy econ			= null;
	public static Chat chat				= null;
	
	StringBuilder reasonBan;
	
	public String toPlayer;

	/**
	 * Resolved against the server's working directory, not getDataFolder(); warnLog and logToFile
	 * build their path from this field.
	 */
	public File dataFolder = new File("plugins" + File.separator + "CreeperWarning");
	public File warnLog = new File(dataFolder + File.separator + "WarnLog.txt");
	
	playerDataSave pds;
	
	private EventHandlerClass EvtHndlr = new EventHandlerClass(this);
		
	public void onEnable(){
		init();
		if(isEnabled()){
			getLogger().info("CreeperWarning is enabled!");
		}
	}
	
	/**
	 * Each failed check disables the plugin and returns at once, so no commands or listener are
	 * registered; getCommand returns null for a name not declared in plugin.yml.
	 */
	private void init(){
		if(getServer().getPluginManager().getPlugin("Vault")==null){
			getLogger().info("Vault is needed for this plugin!");
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		if(!setupPermissions() || !setupChat()){
			getLogger().info("A permission and a chat plugin for Vault are needed!");
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		pds = new playerDataSave(this);
	    getCommand("warn").setExecutor(new CommandWarn(this));
	    getCommand("cwformat").setExecutor(new CommandCwformat(this));
	    getCommand("cwlookup").setExecutor(new CommandCwlookup(this));
	    getCommand("cwban").setExecutor(new CommandCwban(this));
	    getServer().getPluginManager().registerEvents(EvtHndlr, this);
	    
	}
	
	public void onDisable(){
		getLogger().info("CreeperWarning is disabled!");
		for (Player p : Bukkit.getOnlinePlayers()){
			pds.editDataLevel(p.getName(), WarnLevel.getPoints(p));
		}
	}
	
	private boolean setupChat(){
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Chat> rsp = getServer().getServicesManager().getRegistration(Chat.class);
        if (rsp == null) {
            return false;
        }
        chat = rsp.getProvider();
        return chat != null;
    }
	
	private boolean setupPermissions(){
		    RegisteredServiceProvider<Permission> rsp = getServer().getServicesManager().getRegistration(Permission.class);
		    if (rsp == null) {
		    	return false;
		    }
		    perms = rsp.getProvider();
		    return perms != null;
	}
	
	/**
	 * Counts log lines whose first pipe field equals the name ignoring case and sends the total to
	 * the sender. The counter starts at 1 and is decremented after the loop, so three matches give
	 * 4 - 1 = 3. Blank separator lines split to one empty field and never match.
	 */
	public void lookUpPlayerWarns(String toPlayer, CommandSender sender) {
		try{
	        BufferedReader br = new BufferedReader(new FileReader(warnLog));
			String line;
			int warnCount = 1;
			while ((line = br.readLine()) != null) {
				String[] parts = line.split("\\|");
					if(toPlayer.equalsIgnoreCase(parts[0])){
						warnCount++;
					}	
			}
			warnCount--;
			sender.sendMessage(NAME + ChatColor.YELLOW + "This player has been warned "+ warnCount + " time(s) before.");
			warnCount = 1;
			br.close();
		} catch(Exception e){
			e.printStackTrace();
				}
	}
	
	/**
	 * Same count but returned: 0 when the log does not exist yet and -1 when reading fails, so a
	 * negative result is an error, not a count.
	 */
	public int lookUp(String toPlayer){
		if(!warnLog.exists()){
			return 0;
		}
		try{
	        BufferedReader br = new BufferedReader(new FileReader(warnLog));
			String line;
			int warnCount = 0;
			while ((line = br.readLine()) != null) {
				String[] parts = line.split("\\|");
					if(toPlayer.equalsIgnoreCase(parts[0])){
						warnCount++;
					}	
			}
			br.close();
			return warnCount;
		} catch(Exception e){
			e.printStackTrace();
			return (-1);
				}
	}
	
	public File getBukkitDataFolder() {
	        return getDataFolder();
	    }
	
	/**
	 * Appends the message plus an empty line, creating the file first if needed. The path comes
	 * from the dataFolder field, while the local dataFolder shadowing it is getDataFolder(); mkdir
	 * creates only that last directory.
	 */
	public void logToFile(String message){
		try{
			warnLog = new File(dataFolder + File.separator + "WarnLog.txt");
		    File dataFolder = getDataFolder();
	        if(!dataFolder.exists())
	        {
	            dataFolder.mkdir();
	        }
	 
	        if(!warnLog.exists()){
	        	warnLog.createNewFile();
	        }
	        
	        FileWriter fw = new FileWriter(warnLog,true);
	                 PrintWriter pw = new PrintWriter(fw);
	                 pw.println(message);
	                 pw.println("");
	                 pw.close();
		} catch(IOException e){
			e.printStackTrace();
				}
	}
	
	   /**
	    * For each ChatColor, replaces '&' plus its code character with the colour code, so
	    * "&cAdmin" becomes red "Admin"; the code characters are lowercase, so "&C" is left as is.
	    */
	   public static String replaceChatColors(String s) {
			for(ChatColor c: ChatColor.values()){
				   s = s.replaceAll("&" + c.getChar(), "" + ChatColor.getByChar(c.getChar()));
			}
			return s;
		}
}
