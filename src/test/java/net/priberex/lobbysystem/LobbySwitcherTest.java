/*
 * Checks the lobby switcher on hotbar slot 8 in both modes. By default a click sends a BungeeCord
 * Connect plugin message. With CloudNET.enabled saved to the config and the server restarted, the
 * click goes through the cloud's send call instead. In both modes, the premium lobby in menu slot
 * 4 answers a player without its permission with the configured LobbyNoPerm message and sends
 * nothing.
 */
package net.priberex.lobbysystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

class LobbySwitcherTest extends LobbyTest {

    @Test
    void bungeeCordSwitcherConnectsAndGuardsThePremiumLobby() {
        Player bob = join("Bob");
        run("use Bob 8");
        Inventory menu = bob.getOpenInventory();
        assertEquals("Premium-Lobby-1", menu.getItem(4).getItemMeta().getDisplayName());
        assertEquals("Lobby-1", menu.getItem(12).getItemMeta().getDisplayName());
        assertEquals("Lobby-2", menu.getItem(13).getItemMeta().getDisplayName());
        // In this mode the menu lists two lobbies, at slots 12 and 13, so slot 14 is filler glass;
        // the cloud mode below shows one more head, at 14.
        assertEquals(Material.STAINED_GLASS_PANE, menu.getItem(14).getType());
        run("click Bob 13");
        assertEquals("plugin message BungeeCord Connect Lobby-2", lastReceived(bob));
        run("use Bob 8");
        run("click Bob 4");
        assertEquals("message " + LobbySystem.getInstance().getPrefix() + LobbySystem.getInstance().getMessage("LobbyNoPerm"), lastReceived(bob));
        assertFalse(bob.getReceived().stream().anyMatch(line -> line.contains("Premium-Lobby-1")));
    }

    @Test
    void cloudNetSwitcherAndSilentLobbySendThroughTheCloud() throws Exception {
        YamlConfiguration cfg = LobbySystem.getInstance().getCfg();
        cfg.set("CloudNET.enabled", true);
        // The setting is saved to the file and the server is then restarted, so the plug-in reads
        // the setting anew when it is enabled.
        cfg.save(LobbySystem.getInstance().getFile());
        restart();
        Player ann = join("Ann lobby.silenthub");
        run("use Ann 8");
        assertEquals(Material.SKULL_ITEM, ann.getOpenInventory().getItem(14).getType());
        assertEquals(Material.STAINED_GLASS_PANE, ann.getOpenInventory().getItem(15).getType());
        run("click Ann 13");
        assertEquals("cloudnet send Lobby-2", lastReceived(ann));
        run("use Ann 8");
        run("click Ann 4");
        assertEquals("message " + LobbySystem.getInstance().getPrefix() + LobbySystem.getInstance().getMessage("LobbyNoPerm"), lastReceived(ann));
        run("use Ann 4");
        assertEquals("cloudnet send Silentlobby-1", lastReceived(ann));
    }
}
