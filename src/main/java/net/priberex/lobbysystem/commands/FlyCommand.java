/*
 * Toggles whether the sending player is allowed to fly. Only players holding lobby.fly can use it,
 * and any other sender or player gets a reply instead.
 */
package net.priberex.lobbysystem.commands;

import net.priberex.lobbysystem.LobbySystem;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FlyCommand implements CommandExecutor {


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Only players can run this command; any other sender gets a reply.
        if(!(sender instanceof Player)) {
            sender.sendMessage(LobbySystem.getInstance().getPrefix() + "\ufffdcNur Spieler!");
            return true;
        }
        Player p = (Player) sender;

        if(!p.hasPermission("lobby.fly")) {
            p.sendMessage(LobbySystem.getInstance().getPrefix() + "\ufffdcKein Recht!");
            // Returning false also makes Bukkit send the command's usage text from plugin.yml,
            // unlike the other early exits.
            return false;
        }

        // Flips the allow-flight flag: a player who may not fly is allowed to, and a player who
        // may fly loses it.
        if(!p.getAllowFlight())  {
            p.setAllowFlight(true);
            p.sendMessage("\ufffdeFliegen");
        }
        else if(p.getAllowFlight()) {
            p.setAllowFlight(false);
            p.sendMessage("\ufffdeFliegen");
        }
        return true;
    }
}
