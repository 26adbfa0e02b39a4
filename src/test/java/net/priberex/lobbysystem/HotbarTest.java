/*
 * Tests the hotbar items that a joined player gets. Each "use" line selects a hotbar slot counted
 * from 1 and right-clicks with it, and each "click" line clicks a slot of the open menu counted
 * from 0. The tests cover the warp navigator, the player hider, the silent-lobby item, the extras
 * menu of heads and boots, and the friends item, plus the effect that named boots play on
 * movement.
 */
package net.priberex.lobbysystem;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.priberex.lobbysystem.listener.BootsParticleListener;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class HotbarTest extends LobbyTest {

    @Test
    void navigatorTeleportsToTheClickedWarp() {
        join("Ann *");
        Player bob = join("Bob");
        run("move Ann 3 65 7");
        run("cmd Ann setwarp &bPvP 3 diamond_sword");
        run("use Bob 1");
        Inventory menu = bob.getOpenInventory();
        assertEquals(45, menu.getSize());
        assertEquals(Material.DIAMOND_SWORD, menu.getItem(3).getType());
        // The & code from the command comes back converted to the section-sign form in the item
        // name.
        assertEquals("\u00a7bPvP", menu.getItem(3).getItemMeta().getDisplayName());
        // Slot 2 holds no warp, only filler glass. Clicking it must keep the same menu open and
        // leave the player at the spawn, x 0.5.
        assertEquals(Material.STAINED_GLASS_PANE, menu.getItem(2).getType());
        run("click Bob 2");
        assertSame(menu, bob.getOpenInventory());
        assertEquals(0.5, bob.getLocation().getX());
        run("click Bob 3");
        assertEquals(3.0, bob.getLocation().getX());
        assertEquals(7.0, bob.getLocation().getZ());
        assertTrue(bob.getReceived().contains("message " + LobbySystem.getInstance().getPrefix() + "\ufffd7Du wurdest zu \u00a7bPvP \ufffd7teleportiert."));
    }

    @Test
    void hiderCyclesAllVipsNoneAll() {
        Player bob = join("Bob");
        Player vic = join("Vic lobby.vip");
        Player ann = join("Ann");
        run("use Bob 2");
        assertFalse(bob.canSee(ann));
        assertTrue(bob.canSee(vic));
        // The held hider's durability changes with each mode: 5 when only VIPs are shown, 1 when
        // nobody is shown, and 10 when everyone is visible again.
        assertEquals(5, bob.getItemInHand().getDurability());
        run("use Bob 2");
        assertFalse(bob.canSee(vic));
        assertEquals(1, bob.getItemInHand().getDurability());
        run("use Bob 2");
        assertTrue(bob.canSee(ann) && bob.canSee(vic));
        assertEquals(10, bob.getItemInHand().getDurability());
    }

    @Test
    void silentLobbyNeedsThePermissionAndConnectsOverBungeeCord() {
        Player ann = join("Ann lobby.silenthub");
        Player bob = join("Bob");
        // The silent-lobby item at hotbar index 3 is given only to players with lobby.silenthub.
        assertNull(bob.getInventory().getItem(3));
        run("use Ann 4");
        assertEquals("plugin message BungeeCord Connect Silentlobby-1", lastReceived(ann));
    }

    @Test
    void extrasPutHeadsAndBootsOnAndTakeThemOff() {
        Player bob = join("Bob");
        run("use Bob 5");
        // Slot 11 of the extras menu opens the heads page, whose slot 0 sets a helmet. Slot 15
        // opens the boots page, whose slot 11 sets boots. Slot 26 of either page removes the
        // piece.
        run("click Bob 11");
        assertTrue(bob.getOpenInventory().getItem(6).getItemMeta().getDisplayName().contains("SkinGolf"));
        run("click Bob 0");
        assertTrue(bob.getInventory().getHelmet().getItemMeta().getDisplayName().contains("SkinAlpha"));
        run("use Bob 5");
        run("click Bob 11");
        run("click Bob 26");
        assertNull(bob.getInventory().getHelmet());
        run("use Bob 5");
        run("click Bob 15");
        run("click Bob 11");
        assertEquals("\ufffdcLiebesboots", bob.getInventory().getBoots().getItemMeta().getDisplayName());
        run("use Bob 5");
        run("click Bob 15");
        run("click Bob 26");
        assertNull(bob.getInventory().getBoots());
    }

    @Test
    void namedBootsPlayTheirEffectForEveryone() {
        Player bob = join("Bob");
        Player ann = join("Ann");
        run("use Bob 5");
        run("click Bob 15");
        run("click Bob 11");
        run("move Bob 1 64 1");
        assertTrue(ann.getReceived().contains("effect HEART"));
        assertTrue(bob.getReceived().contains("effect HEART"));
        ann.getReceived().clear();
        // Plain boots without a name must play nothing for other players.
        bob.getInventory().setBoots(new ItemStack(Material.LEATHER_BOOTS));
        run("move Bob 2 64 2");
        assertTrue(ann.getReceived().isEmpty());
        // Calling the listener directly with a bare move event must not throw.
        assertDoesNotThrow(() -> new BootsParticleListener().onMove(new PlayerMoveEvent(bob)));
    }

    @Test
    void friendsItemSaysComingSoon() {
        Player bob = join("Bob");
        run("use Bob 9");
        assertTrue(bob.getReceived().contains("message \u00a7c\ufffd Coming Soon \ufffd"));
        // The message arrives first and the sound is the last thing recorded.
        assertEquals("sound ANVIL_BREAK", lastReceived(bob));
    }
}
