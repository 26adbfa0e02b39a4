package net.priberex.lobbysystem.commands;

import net.priberex.lobbysystem.LobbySystem;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Toggles the build mode. Players in LobbySystem.getBuild() may use their inventory and change
 * blocks.
 */
public class BuildCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Only players can run this command; any other sender gets a reply.
        if(!(sender instanceof Player)) {
            sender.sendMessage(LobbySystem.getInstance().getPrefix() + "\ufffdcNur Spieler!");
            return true;
        }
        Player p = (Player) sender;

        if(!p.hasPermission("lobby.build")) {
            p.sendMessage(LobbySystem.getInstance().getPrefix() + "\ufffdcKein Recht!");
            return true;
        }

        // Leaving gives the lobby hotbar back; entering empties the inventory.
        if(LobbySystem.getInstance().getBuild().remove(p)) {
            p.setGameMode(GameMode.SURVIVAL);
            LobbySystem.getInstance().setPlayerInventory(p);
            p.sendMessage(LobbySystem.getInstance().getPrefix() + "\ufffdcDu bist nicht mehr im Baumodus.");
        } else {
            LobbySystem.getInstance().getBuild().add(p);
            p.setGameMode(GameMode.CREATIVE);
            p.getInventory().clear();
            p.sendMessage(LobbySystem.getInstance().getPrefix() + "\ufffdaDu bist jetzt im Baumodus.");
        }
        return true;
    }
}
