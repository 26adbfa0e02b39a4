package net.priberex.lobbysystem.listener;

import net.priberex.lobbysystem.LobbyScoreboard;
import net.priberex.lobbysystem.LobbySystem;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinQuitListener implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		Player p = event.getPlayer();
		// A null join message stops the server from broadcasting the join line.
		event.setJoinMessage(null);
		// The Spawn section written by /setspawn; without it the player stays where the server put him.
		YamlConfiguration loc = LobbySystem.getInstance().getLocationCFG();
		if (loc.getString("Spawn.World") != null) {
			p.teleport(new Location(Bukkit.getWorld(loc.getString("Spawn.World")), loc.getDouble("Spawn.X"), loc.getDouble("Spawn.Y"), loc.getDouble("Spawn.Z"), (float) loc.getDouble("Spawn.Yaw"), (float) loc.getDouble("Spawn.Pitch")));
		}
		LobbySystem.getInstance().setPlayerInventory(p);
		LobbyScoreboard.setScoreboard(p);
		p.sendTitle(LobbySystem.getInstance().getMessage("Welcome.title"), LobbySystem.getInstance().getMessage("Welcome.subtitle"));
		p.playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 1);
		// Players who hide everyone, or show only VIPs, keep their choice for the newcomer.
		LobbySystem.getInstance().getNever().forEach(all -> all.hidePlayer(p));
		if (!p.hasPermission("lobby.vip")) LobbySystem.getInstance().getVip().forEach(all -> all.hidePlayer(p));
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		// A null quit message stops the server from broadcasting the leave line.
		e.setQuitMessage(null);
	}
}
