/*
 * Handles player login: a banned player is refused with the ban reason stored by playerDataSave,
 * and any other player is registered in WarnLevel with their saved points. After either branch a
 * data file is created for a name that has none.
 */
package com.prineto.CreeperWarning;

import com.prineto.playerThings.WarnLevel;
import com.prineto.playerThings.playerDataSave;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class EventHandlerClass implements Listener{
	
	CreeperWarningMain plugin;
	playerDataSave pds;
	WarnLevel wl;
	
	public EventHandlerClass(CreeperWarningMain plugin){
		this.plugin = plugin;
		pds = new playerDataSave(plugin);
	}
	@EventHandler
	private void onPlayerConnect(PlayerLoginEvent evt){
		// Read before the ban check so it can become the kick message.
		String reason = pds.getBanReason(evt.getPlayer().getName());
		if(evt.getPlayer().isBanned()){
			evt.setKickMessage(reason);
			evt.disallow(PlayerLoginEvent.Result.KICK_BANNED, evt.getKickMessage());
		} else {
			Bukkit.getLogger().warning("Poop");
			WarnLevel.addPlayer(evt.getPlayer());
			WarnLevel.setPoints(evt.getPlayer(), pds.getDataLevel(evt.getPlayer().getName()));
		}
		if(!pds.hasFile(evt.getPlayer().getName())){
			playerDataSave.saveDataFirst(evt.getPlayer().getName());
		}
	}
}
