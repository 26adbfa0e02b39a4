// Stand-in for the Bukkit API: the static access to the one server, whose state lives here.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    private static final List<World> worlds = new ArrayList<>();
    private static final List<Player> players = new ArrayList<>();
    private static PluginManager pluginManager;
    private static Messenger messenger;

    /** Host side: an empty server with the world "world". */
    public static void reset() {
        worlds.clear();
        players.clear();
        worlds.add(new World("world"));
        pluginManager = new PluginManager();
        messenger = new Messenger();
    }

    public static List<World> getWorlds() {
        return worlds;
    }

    public static World getWorld(String name) {
        return worlds.stream().filter(w -> w.getName().equals(name)).findFirst().orElse(null);
    }

    /** The live list: the host adds and removes players here. */
    public static List<Player> getOnlinePlayers() {
        return players;
    }

    public static Player getPlayerExact(String name) {
        return players.stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null);
    }

    public static Player getPlayer(UUID id) {
        return players.stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static Messenger getMessenger() {
        return messenger;
    }

    public static ScoreboardManager getScoreboardManager() {
        // Gives a new manager at each call, unlike Bukkit, which returns the server's one manager.
        return new ScoreboardManager();
    }

    public static Inventory createInventory(Object holder, int size, String title) {
        // The holder is ignored, unlike Bukkit, where the inventory keeps it as its holder.
        return new Inventory(size, title);
    }
}
