// Stand-in for the Bukkit API: a world, with its game rules and spawn.
package org.bukkit;

import java.util.Map;
import java.util.TreeMap;

public class World {
    private final String name;
    private final Map<String, String> gameRules = new TreeMap<>();

    public World(String name) {
        this.name = name;
        gameRules.put("doDaylightCycle", "true");
    }

    public String getName() {
        return name;
    }

    public boolean setGameRuleValue(String rule, String value) {
        gameRules.put(rule, value);
        return true;
    }

    public Map<String, String> getGameRules() {
        return gameRules;
    }

    public Location getSpawnLocation() {
        return new Location(this, 0.5, 64, 0.5, 0, 0);
    }

    /** Seen by every player in this world. */
    public void playEffect(Location location, Effect effect, int data) {
        Bukkit.getOnlinePlayers().stream().filter(p -> p.getWorld() == this).forEach(p -> p.record("effect " + effect));
    }
}
