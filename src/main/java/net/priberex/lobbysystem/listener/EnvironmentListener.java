package net.priberex.lobbysystem.listener;

import net.priberex.lobbysystem.LobbySystem;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;

/**
 * Keeps the lobby as it is: only players in build mode break or place blocks or drop items, and
 * nobody takes damage or gets hungry.
 */
public class EnvironmentListener implements Listener {

	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		e.setCancelled(!LobbySystem.getInstance().getBuild().contains(e.getPlayer()));
	}

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		e.setCancelled(!LobbySystem.getInstance().getBuild().contains(e.getPlayer()));
	}

	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		e.setCancelled(!LobbySystem.getInstance().getBuild().contains(e.getPlayer()));
	}

	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		e.setCancelled(true);
	}

	@EventHandler
	public void onHunger(FoodLevelChangeEvent e) {
		e.setCancelled(true);
	}
}
