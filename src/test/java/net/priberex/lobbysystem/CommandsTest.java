/*
 * Drives the setwarp, setspawn, fly and build commands through console lines on a fresh server per
 * test, and checks both the players' state and what reaches the locations file. A warp is stored
 * under its slot number as the key, with its name, its upper-cased material and its location;
 * setspawn also writes a Spawn section. Players without the needed permission get the refusal
 * message and no change.
 */
package net.priberex.lobbysystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class CommandsTest extends LobbyTest {

    /**
     * The path is relative to the working directory. LobbyTest deletes this file before each test,
     * so its existence shows that a save happened.
     */
    private static final File LOCATIONS = new File("plugins/LobbySystem/locations.yml");

    @Test
    void setwarpStoresTheWarpUnderItsSlot() {
        join("Ann lobby.setwarp");
        run("move Ann 3 65 7");
        run("cmd Ann setwarp &bPvP 3 diamond_sword");
        // Checks the in-memory config and a fresh load of the file, so the warp must be both kept
        // and saved. The material is given in lower case and stored upper-cased.
        for (YamlConfiguration locations : new YamlConfiguration[] {LobbySystem.getInstance().getLocationCFG(), YamlConfiguration.loadConfiguration(LOCATIONS)}) {
            assertEquals("&bPvP", locations.getString("3.name"));
            assertEquals("DIAMOND_SWORD", locations.getString("3.material"));
            assertEquals("world", locations.getString("3.location.world"));
            assertEquals(7.0, locations.getDouble("3.location.z"));
        }
    }

    @Test
    void setwarpRepliesAndStoresNothingOnBadInput() {
        Player ann = join("Ann lobby.setwarp");
        Player bob = join("Bob");
        run("cmd Bob setwarp &bPvP 3 grass");
        assertTrue(lastReceived(bob).endsWith("Kein Recht!"));
        // Each pair is an argument list and a fragment of the expected reply: a missing material,
        // a non-numeric slot, and an unknown material name.
        String[][] cases = {{"&bPvP 3", "Nutze: "}, {"&bPvP x grass", "Nutze: "}, {"&bPvP 3 nothing", "existiert nicht."}};
        for (String[] c : cases) {
            run("cmd Ann setwarp " + c[0]);
            assertTrue(lastReceived(ann).contains(c[1]), c[0]);
        }
        assertNull(LobbySystem.getInstance().getLocationCFG().getString("3.name"));
        // None of the bad inputs may have caused a save, because the file was deleted before the
        // test.
        assertFalse(LOCATIONS.exists());
    }

    @Test
    void setspawnWritesTheSlotAndTheSpawn() {
        join("Ann lobby.setwarp");
        run("move Ann 10 70 -5");
        run("cmd Ann setspawn &aSpawn 5 grass");
        YamlConfiguration locations = YamlConfiguration.loadConfiguration(LOCATIONS);
        assertEquals("GRASS", locations.getString("5.material"));
        assertEquals(10.0, locations.getDouble("5.location.x"));
        // The spawn uses capitalised keys such as World and Z, unlike the lower-case location keys
        // of the slot entry.
        assertEquals("world", locations.getString("Spawn.World"));
        assertEquals(-5.0, locations.getDouble("Spawn.Z"));
    }

    @Test
    void flyTogglesAndNeedsThePermission() {
        Player ann = join("Ann lobby.fly");
        Player bob = join("Bob");
        run("cmd Ann fly");
        assertTrue(ann.getAllowFlight());
        run("cmd Ann fly");
        assertFalse(ann.getAllowFlight());
        run("cmd Bob fly");
        assertFalse(bob.getAllowFlight());
        assertTrue(lastReceived(bob).endsWith("Kein Recht!"));
    }

    @Test
    void buildTogglesTheModeAndNeedsThePermission() {
        Player ann = join("Ann lobby.build");
        Player bob = join("Bob");
        run("cmd Ann build");
        assertEquals(GameMode.CREATIVE, ann.getGameMode());
        assertTrue(LobbySystem.getInstance().getBuild().contains(ann));
        // Entering build mode empties the inventory, so the first hotbar slot is null; leaving
        // puts the compass back there.
        assertNull(ann.getInventory().getItem(0));
        run("cmd Ann build");
        assertEquals(GameMode.SURVIVAL, ann.getGameMode());
        assertFalse(LobbySystem.getInstance().getBuild().contains(ann));
        assertEquals(Material.COMPASS, ann.getInventory().getItem(0).getType());
        run("cmd Bob build");
        assertFalse(LobbySystem.getInstance().getBuild().contains(bob));
        assertTrue(lastReceived(bob).endsWith("Kein Recht!"));
    }
}
