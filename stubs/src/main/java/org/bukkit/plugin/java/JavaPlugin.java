// Stand-in for the Bukkit API: a plug-in's main class, with the commands its plugin.yml declares.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /** Host side: a command from plugin.yml. */
    public void addCommand(String name) {
        commands.put(name.toLowerCase(), new PluginCommand(name));
    }

    /** null unless plugin.yml declares it. */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
