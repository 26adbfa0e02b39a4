/*
 * Drives the lobby hotbar items and the menus they open. onInteract cancels physical interactions,
 * then matches the held item's display name, ignoring case, to open the navigator, extras or
 * lobby-switcher inventory, cycle the visibility item through three states, or send the player to
 * the silent lobby. onInvClick reads the clicked inventory's title and item name to teleport,
 * connect to a lobby, open the heads or boots menu, or equip or remove a head or boots. Both share
 * LobbySystem's configs and its vip, never and build collections, and both end quietly on any
 * NullPointerException, such as an empty hand.
 */
package net.priberex.lobbysystem.listener;

import de.dytanic.cloudnet.api.CloudAPI;
import de.dytanic.cloudnet.api.player.PlayerExecutorBridge;
import de.dytanic.cloudnet.lib.server.info.ServerInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.stream.IntStream;

import net.priberex.lobbysystem.ItemBuilder;
import net.priberex.lobbysystem.LobbySystem;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class InteractListener implements Listener {

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Physical actions, such as stepping on a pressure plate, are cancelled and never reach
		// the item checks.
		if (e.getAction() == Action.PHYSICAL) {
			e.setCancelled(true);
			return;
		}
		// An empty hand makes getItem() null; the NullPointerException this throws is caught at
		// the end, so clicks without an item do nothing.
		try {
			if (e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("\ufffd2\ufffdlN\ufffdaavigator \ufffd7(Rechtsklick)")) {
				e.setCancelled(true);
				Inventory inv = Bukkit.createInventory(null, 45, "\ufffd2\ufffdlN\ufffdaavigator");
				// Slot numbers double as location-config keys: slot 13 shows an item only if
				// 13.name is set, with its material from 13.material upper-cased, and onInvClick
				// later teleports using the 13.location values.
				IntStream.range(0, inv.getSize()).forEach(slot -> {
					if (LobbySystem.getInstance().getLocationCFG().getString(slot + ".name") != null) {
						inv.setItem(slot, new ItemBuilder(Material
								.getMaterial(LobbySystem.getInstance().getLocationCFG().getString(slot + ".material").toUpperCase()))
								.setName(ChatColor.translateAlternateColorCodes('&', LobbySystem.getInstance().getLocationCFG().getString(slot + ".name")))
								.setLore(Arrays.asList("\ufffd8? \ufffdfTeleportiere dich zu " + ChatColor.translateAlternateColorCodes('&', LobbySystem.getInstance().getLocationCFG().getString(slot + ".name"))))
								.build());
					} else {
						// Unconfigured slots get grey panes whose name onInvClick treats as filler
						// and ignores.
						inv.setItem(slot, new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (short) 7)
								.setName("\ufffd8")
								.build());
					}
				});
				p.openInventory(inv);
			} else if (e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("\ufffdaAlle anzeigen \ufffd7(Rechtsklick)")) {
				// Visibility cycles through three items that name the current mode; this one moves
				// to VIP-only: everyone is hidden, then players with lobby.vip are shown again.
				for (Player all : Bukkit.getOnlinePlayers()) {
					p.hidePlayer(all);
					if (all.hasPermission("lobby.vip")) {
						p.showPlayer(all);
					}
				}
				// Membership in vip lets JoinQuitListener hide newcomers without lobby.vip from
				// this player; the held item is replaced so the next click takes the next branch.
				LobbySystem.getInstance().getVip().add(p);
				ItemStack hider = new ItemStack(Material.INK_SACK, 1, (short) 5);
				ItemMeta meta = hider.getItemMeta();
				meta.setDisplayName("\ufffd5Nur VIPS \ufffd7(Rechtsklick)");
				hider.setItemMeta(meta);
				p.setItemInHand(hider);
			} else if (e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("\ufffd5Nur VIPS \ufffd7(Rechtsklick)")) {
				for (Player all : Bukkit.getOnlinePlayers()) {
					p.hidePlayer(all);
				}
				// Moving the player from vip to never makes JoinQuitListener hide every newcomer
				// from them.
				LobbySystem.getInstance().getVip().remove(p);
				LobbySystem.getInstance().getNever().add(p);
				ItemStack hider = new ItemStack(Material.INK_SACK, 1, (short) 1);
				ItemMeta meta = hider.getItemMeta();
				meta.setDisplayName("\ufffdcAlle verstecken \ufffd7(Rechtsklick)");
				hider.setItemMeta(meta);
				p.setItemInHand(hider);
			} else if (e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("\ufffdcAlle verstecken \ufffd7(Rechtsklick)")) {
				// Back to showing everyone; removing the player from never ends the hiding of
				// later joiners too.
				for (Player all : Bukkit.getOnlinePlayers())
					p.showPlayer(all);
				LobbySystem.getInstance().getNever().remove(p);
				ItemStack hider = new ItemStack(Material.INK_SACK, 1, (short) 10);
				ItemMeta meta = hider.getItemMeta();
				meta.setDisplayName("\ufffdaAlle anzeigen \ufffd7(Rechtsklick)");
				hider.setItemMeta(meta);
				p.setItemInHand(hider);
			} else if (e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("\ufffd4\ufffdlS\ufffdcilent\ufffd4\ufffdlL\ufffdcobby \ufffd7(Rechtsklick)")) {
				// Without CloudNet, the BungeeCord Connect message is two UTF strings: the
				// subchannel name, then the target server from Lobby.silentlobby.name.
				if (!LobbySystem.getInstance().getCfg().getBoolean("CloudNET.enabled")) {
					ByteArrayOutputStream b = new ByteArrayOutputStream();
					DataOutputStream out = new DataOutputStream(b);
					try {
						out.writeUTF("Connect");
						out.writeUTF(LobbySystem.getInstance().getCfg().getString("Lobby.silentlobby.name"));
					} catch (IOException e2) {
						e2.printStackTrace();
					}
					p.sendPluginMessage(LobbySystem.getInstance(), "BungeeCord", b.toByteArray());
				} else {
					// With CloudNet, the player is sent to the server named by
					// CloudNET.Silentlobby.name.
					PlayerExecutorBridge.INSTANCE.sendPlayer(CloudAPI.getInstance().getOnlinePlayer(p.getUniqueId()), LobbySystem.getInstance().getCfg().getString("CloudNET.Silentlobby.name"));
				}
			} else if (e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("\ufffd2\ufffdlE\ufffdaxtras \ufffd7(Rechtsklick)")) {
				// Extras is 27 slots of filler panes with the heads entry at slot 11 and the boots
				// entry at slot 15; onInvClick opens the matching submenu by item name.
				Inventory inv = Bukkit.createInventory(null, 27, "\ufffd2\ufffdlE\ufffdaxtras");
				for (int i = 0; i < inv.getSize(); i++) {
					ItemStack pane = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
					ItemMeta meta = pane.getItemMeta();
					meta.setDisplayName(" ");
					pane.setItemMeta(meta);
					inv.setItem(i, pane);
				}
				inv.setItem(11, new ItemBuilder(Material.SKULL_ITEM).setName("\ufffd2\ufffdlK\ufffda\ufffdpfe").build());
				inv.setItem(15, new ItemBuilder(Material.DIAMOND_BOOTS).setName("\ufffd2\ufffdlB\ufffdaoots").build());
				p.openInventory(inv);
			} else if (e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("\ufffd2\ufffdlF\ufffdareunde")) {
				// The friends item has no handling beyond a coming-soon message and a sound; its
				// name lacks the suffix the other items carry.
				p.sendMessage(LobbySystem.getInstance().getMessage("AddingSoon.title"));
				p.playSound(p.getLocation(), Sound.ANVIL_BREAK, 10, 3);
			} else if (e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("\ufffd2\ufffdlL\ufffdaobby\ufffd2\ufffdlS\ufffdawitcher \ufffd7(Rechtsklick)")) {
				// Both modes: grey panes, the premium lobby at slot 4 and the lobbies from slot 12.
				Inventory inv = Bukkit.createInventory(null, 18, "\ufffd2\ufffdlL\ufffdaobby\ufffd2\ufffdlS\ufffdawitcher");
				for (int i = 0; i < inv.getSize(); i++)
					inv.setItem(i, new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (short) 7)
							.setName("\ufffd8")
							.build());
				if (LobbySystem.getInstance().getCfg().getBoolean("CloudNET.enabled")) {
					inv.setItem(4, new ItemBuilder(Material.GOLD_BLOCK).setName("\u00a76" + LobbySystem.getInstance().getCfg().getString("CloudNET.PremiumLobby.name") + "-1").build());
					Collection<ServerInfo> normalLobbys = CloudAPI.getInstance().getServers(LobbySystem.getInstance().getCfg().getString("CloudNET.Lobby.name"));
					// Only the number of servers in the group is used: with three servers, slots
					// 12, 13 and 14 become <name>-1 to <name>-3, taking the name from
					// CloudNET.Lobby.name, and onInvClick sends the player to that name without
					// colour.
					IntStream.range(0, normalLobbys.size()).forEach(i -> {
						inv.setItem(12 + i, new ItemBuilder(Material.SKULL_ITEM).setName("\u00a77" + LobbySystem.getInstance().getCfg().getString("CloudNET.Lobby.name") + "-" + (i + 1)).build());
					});
				} else {
					// The names are the BungeeCord servers: a click connects to the name stripped of colour.
					inv.setItem(4, new ItemBuilder(Material.GOLD_BLOCK).setName(LobbySystem.getInstance().getMessage("Lobbys.premium.name")).build());
					// Lobby.1, Lobby.2 and so on are read until the first missing key, so Lobby.1
					// lands in slot 12; a gap in the numbering hides all later lobbies.
					for (int n = 1; LobbySystem.getInstance().getCfg().getString("Lobby." + n + ".name") != null; n++)
						inv.setItem(11 + n, new ItemBuilder(Material.SKULL_ITEM).setName(LobbySystem.getInstance().getMessage("Lobby." + n + ".name")).build());
				}
				p.openInventory(inv);
			}
		} catch (NullPointerException ignored) {
		}
	}

	/**
	 * Runs for any inventory click; branches are chosen by the clicked inventory's title and the
	 * clicked item's name, and more than one check can act on a single click.
	 */
	@EventHandler
	public void onInvClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		// Players in the build collection keep normal inventory behaviour; for everyone else every
		// click is cancelled, so no item can be taken or moved.
		if (LobbySystem.getInstance().getBuild().contains(p)) return;
		e.setCancelled(true);
		try {
			// filler panes carry this name and do nothing
			if (e.getCurrentItem().getItemMeta().getDisplayName().equals("\ufffd8")) return;
			YamlConfiguration cfg = LobbySystem.getInstance().getLocationCFG();
			if (e.getClickedInventory().getName().equals("\ufffd2\ufffdlN\ufffdaavigator")) {
				p.closeInventory();
				// The clicked slot is the config key used when the navigator was built, e.g. slot
				// 13 reads 13.location.world, x, y, z, yaw and pitch.
				World world = Bukkit.getWorld(cfg.getString(e.getSlot() + ".location.world"));
				double x = cfg.getDouble(e.getSlot() + ".location.x");
				double y = cfg.getDouble(e.getSlot() + ".location.y");
				double z = cfg.getDouble(e.getSlot() + ".location.z");
				float yaw = (float) cfg.getDouble(e.getSlot() + ".location.yaw");
				float pitch = (float) cfg.getDouble(e.getSlot() + ".location.pitch");
				Location loc = new Location(world, x, y, z, yaw, pitch);
				p.teleport(loc);
				p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 10, 3);
				p.sendMessage(LobbySystem.getInstance().getPrefix() + "\ufffd7Du wurdest zu " + e.getCurrentItem().getItemMeta().getDisplayName() + " \ufffd7teleportiert.");
				p.sendMessage("\ufffd2\ufffdlT\ufffdaeleportiert...");
			}
			if (e.getClickedInventory().getName().equals("\ufffd2\ufffdlL\ufffdaobby\ufffd2\ufffdlS\ufffdawitcher")) {
				// In BungeeCord mode only the premium item, found by comparing its name to the
				// Lobbys.premium.name message, needs lobby.premiumlobby; any other item's stripped
				// name is sent as the Connect target.
				if (!LobbySystem.getInstance().getCfg().getBoolean("CloudNET.enabled")) {
					if (e.getCurrentItem().getItemMeta().getDisplayName().equals(LobbySystem.getInstance().getMessage("Lobbys.premium.name"))) {
						if (!p.hasPermission("lobby.premiumlobby")) {
							e.setCancelled(true);
							p.closeInventory();
							p.sendMessage(LobbySystem.getInstance().getPrefix() + LobbySystem.getInstance().getMessage("LobbyNoPerm"));
							return;
						}
					}
					ByteArrayOutputStream b = new ByteArrayOutputStream();
					DataOutputStream out = new DataOutputStream(b);
					try {
						out.writeUTF("Connect");
						out.writeUTF(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()));
					} catch (IOException e2) {
						e2.printStackTrace();
					}
					p.sendPluginMessage(LobbySystem.getInstance(), "BungeeCord", b.toByteArray());
				} else {
					// The premium lobby is the gold block and needs lobby.premiumlobby here too.
					if (e.getCurrentItem().getType() == Material.GOLD_BLOCK && !p.hasPermission("lobby.premiumlobby")) {
						p.closeInventory();
						p.sendMessage(LobbySystem.getInstance().getPrefix() + LobbySystem.getInstance().getMessage("LobbyNoPerm"));
						return;
					}
					// CloudNet receives the stripped name built in onInteract, such as <name>-2,
					// as the target server.
					PlayerExecutorBridge.INSTANCE.sendPlayer(CloudAPI.getInstance().getOnlinePlayer(p.getUniqueId()), ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()));
				}
			}
			// These name checks do not look at the inventory title, so they react to the extras
			// entries and the barrier wherever they are clicked.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("\ufffdcKopf entfernen")) {
				p.closeInventory();
				p.playSound(p.getLocation(), Sound.CHICKEN_EGG_POP, 10, 3);
				p.getInventory().setHelmet(null);
			} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("\ufffd2\ufffdlK\ufffda\ufffdpfe")) {
				Inventory inv = Bukkit.createInventory(null, 27, "\ufffd2\ufffdlK\ufffda\ufffdpfe");
				// Heads fill slots from 0 in the order of the Gadgets.heads list, each built by
				// getHead; slot 26 is the remove button.
				List<String> heads = LobbySystem.getInstance().getCfg().getStringList("Gadgets.heads");
				IntStream.range(0, heads.size()).forEach(i -> inv.setItem(i, getHead(heads.get(i))));
				inv.setItem(26, new ItemBuilder(Material.BARRIER).setName("\ufffdcKopf entfernen").build());
				p.openInventory(inv);
			} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("\ufffd2\ufffdlB\ufffdaoots")) {
				Inventory inv = Bukkit.createInventory(null, 27, "\ufffd2\ufffdlB\ufffdaoots");
				// The boots menu starts as filler panes; the five coloured leather boots then take
				// slots 11 to 15, and their names must match the cases in BootsParticleListener
				// for the particles to play.
				IntStream.range(0, inv.getSize()).forEach(i -> inv.setItem(i, new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (short) 7).setName("\ufffd8").build()));
				ItemStack love = new ItemStack(Material.LEATHER_BOOTS);
				LeatherArmorMeta lovemeta = (LeatherArmorMeta) love.getItemMeta();
				lovemeta.setDisplayName("\ufffdcLiebesboots");
				lovemeta.setColor(Color.MAROON);
				love.setItemMeta(lovemeta);
				ItemStack rainbow = new ItemStack(Material.LEATHER_BOOTS);
				LeatherArmorMeta rainbowmeta = (LeatherArmorMeta) rainbow.getItemMeta();
				rainbowmeta.setDisplayName("\ufffd5Regenbogen");
				rainbowmeta.setColor(Color.PURPLE);
				rainbow.setItemMeta(rainbowmeta);
				ItemStack fire = new ItemStack(Material.LEATHER_BOOTS);
				LeatherArmorMeta firemeta = (LeatherArmorMeta) fire.getItemMeta();
				firemeta.setDisplayName("\ufffdeFeuerboots");
				firemeta.setColor(Color.YELLOW);
				fire.setItemMeta(firemeta);
				ItemStack cloud = new ItemStack(Material.LEATHER_BOOTS);
				LeatherArmorMeta cloudmeta = (LeatherArmorMeta) cloud.getItemMeta();
				cloudmeta.setDisplayName("\ufffdfWolkenboots");
				cloudmeta.setColor(Color.WHITE);
				cloud.setItemMeta(cloudmeta);
				ItemStack thunder = new ItemStack(Material.LEATHER_BOOTS);
				LeatherArmorMeta thundermeta = (LeatherArmorMeta) thunder.getItemMeta();
				thundermeta.setDisplayName("\ufffd6Gewitterboots");
				thundermeta.setColor(Color.ORANGE);
				thunder.setItemMeta(thundermeta);

				inv.setItem(11, love);
				inv.setItem(12, cloud);
				inv.setItem(13, rainbow);
				inv.setItem(14, thunder);
				inv.setItem(15, fire);
				inv.setItem(26, new ItemBuilder(Material.BARRIER).setName("\ufffdcBoots entfernen").build());
				p.openInventory(inv);
			}
			// Any non-filler item in the boots menu except the remove barrier is put on as boots;
			// the clicked stack itself is equipped.
			if (e.getClickedInventory().getName().equals("\ufffd2\ufffdlB\ufffdaoots")) {
				if (e.getCurrentItem().getItemMeta().getDisplayName().contains("\ufffdcBoots entfernen")) {
					p.closeInventory();
					p.playSound(p.getLocation(), Sound.ANVIL_USE, 10, 3);
					p.getInventory().setBoots(null);
					return;
				}
				p.closeInventory();
				p.playSound(p.getLocation(), Sound.NOTE_PLING, 10, 3);
				p.getInventory().setBoots(e.getCurrentItem());
				return;
			}
			// Clicks in any other inventory end here; in the heads menu, a head is put on as
			// helmet and the barrier removes it.
			if (!e.getClickedInventory().getName().equals("\ufffd2\ufffdlK\ufffda\ufffdpfe")) return;
			if (!e.getCurrentItem().getItemMeta().getDisplayName().contains("\ufffdcKopf entfernen")) {
				p.closeInventory();
				p.playSound(p.getLocation(), Sound.NOTE_PLING, 10, 3);
				p.getInventory().setHelmet(e.getCurrentItem());
				return;
			}
			p.closeInventory();
			p.playSound(p.getLocation(), Sound.ANVIL_USE, 10, 3);
			p.getInventory().setHelmet(null);
		} catch (NullPointerException ignored) {
		}

	}

	/**
	 * Builds a player skull whose owner is set to the given name, so it shows that player's skin,
	 * with the name in its display name.
	 */
	public ItemStack getHead(String player) {
		ItemStack itemStack = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta meta = (SkullMeta) itemStack.getItemMeta();
		meta.setOwner(player);
		meta.setDisplayName("\ufffd8\ufffd \ufffd5" + player + " \ufffdc\ufffdl\ufffdb");
		itemStack.setItemMeta(meta);
		return itemStack;
	}
}
