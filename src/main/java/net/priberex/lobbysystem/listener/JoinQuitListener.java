package net.priberex.lobbysystem.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinQuitListener implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		throw new Error("Unresolved compilation problems: \n\tEffect cannot be resolved to a variable\n\tThe method sendTitle(String, String) is undefined for the type Player\n");
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		// A null quit message stops the server from broadcasting the leave line.
		e.setQuitMessage(null);
	}
}
