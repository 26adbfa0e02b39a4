/*
 * Plays particles at a moving player's location based on the display name of the boots they wear,
 * matched exactly against five names given to the leather boots in InteractListener's boots menu;
 * the effect is played once for each online player.
 */
package net.priberex.lobbysystem.listener;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class BootsParticleListener implements Listener {

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		// Players without boots are skipped before their item meta is read.
		if (e.getPlayer().getInventory().getBoots() == null) return;
		// Matches the exact display names set in the boots menu of InteractListener; any other
		// boots name, or none, plays nothing.
		switch (String.valueOf(e.getPlayer().getInventory().getBoots().getItemMeta().getDisplayName())) {
			case "\ufffdcLiebesboots":
				Bukkit.getOnlinePlayers().forEach(player -> player.playEffect(e.getPlayer().getLocation(), Effect.HEART, 3));
				break;
			case "\ufffd5Regenbogen":
				// Unlike the other cases, this plays through the world of each online player
				// rather than to the player directly.
				Bukkit.getOnlinePlayers().forEach(player -> player.getWorld().playEffect(e.getPlayer().getLocation(), Effect.COLOURED_DUST, 1));
				break;
			case "\ufffdeFeuerboots":
				Bukkit.getOnlinePlayers().forEach(player -> player.playEffect(e.getPlayer().getLocation(), Effect.MOBSPAWNER_FLAMES, 1));
				break;
			case "\ufffdfWolkenboots":
				Bukkit.getOnlinePlayers().forEach(player -> player.playEffect(e.getPlayer().getLocation(), Effect.CLOUD, 3));
				break;
			case "\ufffd6Gewitterboots":
				Bukkit.getOnlinePlayers().forEach(player -> player.playEffect(e.getPlayer().getLocation(), Effect.VILLAGER_THUNDERCLOUD, 3));
				break;
		}
	}
}
