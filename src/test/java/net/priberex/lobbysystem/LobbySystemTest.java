/*
 * Covers what enabling, joining and quitting do, and the listeners that guard the lobby. Enabling
 * writes the default config values, registers the four commands and the BungeeCord channel, and
 * stops the daylight cycle. A joining player is moved to the saved spawn, gets the hotbar, a title
 * and a sidebar, and stays hidden from players whose hider hides them.
 */
package net.priberex.lobbysystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.Test;

class LobbySystemTest extends LobbyTest {

    @Test
    void enableWritesTheDefaultsAndRegistersEverything() {
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins/LobbySystem/config.yml"));
        assertEquals("&8\ufffd &e&lLobby &8| ", cfg.getString("Prefix"));
        assertEquals(9, cfg.getInt("PInvSlot.Friends"));
        for (String command : new String[] {"setwarp", "setspawn", "fly", "build"}) {
            assertNotNull(LobbySystem.getInstance().getCommand(command).getExecutor(), command);
        }
        // Game rules are read as strings here, so the check compares with "false".
        assertEquals("false", Bukkit.getWorld("world").getGameRules().get("doDaylightCycle"));
        assertTrue(Bukkit.getMessenger().isOutgoingChannelRegistered(LobbySystem.getInstance(), "BungeeCord"));
    }

    @Test
    void joinSetsTheNewcomerUpAtTheSpawn() {
        Player ann = join("Ann *");
        run("move Ann 10 70 -5");
        run("cmd Ann setspawn &aSpawn 5 grass");
        Player bob = join("Bob");
        assertEquals(10.0, bob.getLocation().getX());
        assertEquals(-5.0, bob.getLocation().getZ());
        assertEquals(Material.COMPASS, bob.getInventory().getItem(0).getType());
        assertTrue(bob.getReceived().contains("title \u00a7bWillkommen | \u00a73auf deinserver.de"));
        assertTrue(bob.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getLines().contains("  \ufffd8? \ufffdaLobby-1"));
        // The server broadcasts the join message to everyone online, so this shows that the
        // plug-in cleared or replaced it.
        assertFalse(ann.getReceived().stream().anyMatch(line -> line.contains("Bob")));
    }

    @Test
    void hidersKeepTheNewcomerHidden() {
        Player ann = join("Ann");
        Player vera = join("Vera");
        // Two uses set the first player's hider to hide everyone; one use sets the second player's
        // hider to show only VIPs.
        run("use Ann 2");
        run("use Ann 2");
        run("use Vera 2");
        Player bob = join("Bob");
        Player vic = join("Vic lobby.vip");
        assertFalse(ann.canSee(bob));
        assertFalse(ann.canSee(vic));
        assertFalse(vera.canSee(bob));
        assertTrue(vera.canSee(vic));
    }

    @Test
    void quitHasNoMessage() {
        join("Bob");
        // The server broadcasts the quit message only when it is not null.
        assertNull(((PlayerQuitEvent) run("quit Bob")).getQuitMessage());
    }

    @Test
    void onlyBuildersChangeTheLobbyAndNobodyIsHurt() {
        join("Ann *");
        join("Bob");
        assertTrue(run("break Bob").isCancelled());
        assertTrue(run("place Bob").isCancelled());
        assertTrue(run("drop Bob").isCancelled());
        run("cmd Ann build");
        assertFalse(run("break Ann").isCancelled());
        // Damage and hunger stay cancelled even for a player in build mode.
        assertTrue(run("damage Ann").isCancelled());
        assertTrue(run("hunger Ann").isCancelled());
    }

    @Test
    void physicalActionsAndInventoryClicksOutsideBuildModeAreCancelled() {
        join("Bob");
        assertTrue(run("step Bob").isCancelled());
        run("use Bob 5");
        // A click in the extras menu is cancelled, so items cannot be taken out of it.
        assertTrue(run("click Bob 0").isCancelled());
    }
}
