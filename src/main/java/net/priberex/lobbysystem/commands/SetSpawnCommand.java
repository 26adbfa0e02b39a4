/*
 * Saves the player's current position twice in the locations file: as a navigator warp under the
 * given slot number and as the single server spawn, then writes the file to disk. The command
 * takes exactly three arguments: a display name with '&' color codes, an integer slot and a
 * material name. It checks the lobby.setwarp permission, the same one SetWarpCommand uses.
 */
package net.priberex.lobbysystem.commands;

import java.io.IOException;
import java.util.Objects;

import net.priberex.lobbysystem.LobbySystem;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetSpawnCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Only players can run this command; any other sender gets a reply.
        if(!(sender instanceof Player)) {
            sender.sendMessage(LobbySystem.getInstance().getPrefix() + "\ufffdcNur Spieler!");
            return true;
        }
        Player p = (Player) sender;

        if(!p.hasPermission("lobby.setwarp")) {
            p.sendMessage(LobbySystem.getInstance().getPrefix() + "\ufffdcKein Recht!");
            return true;
        }

        // Bukkit splits arguments on spaces, so the display name cannot contain spaces.
        if(args.length != 3) {
            p.sendMessage(LobbySystem.getInstance().getPrefix() + "\ufffd7Nutze: \ufffde/setspawn <Name mit Farbcodes> <Position im Navigator> <Material im Navigator>");
            return true;
        }

        int slot = 0;
        try {
            // Any integer is accepted, including negative numbers; reusing a slot overwrites that
            // slot's entry.
            slot = Integer.parseInt(args[1]);
        } catch (NumberFormatException ex) {
            p.sendMessage(LobbySystem.getInstance().getPrefix() + "\ufffd7Nutze: \ufffde/setspawn <Name mit Farbcodes> <Position im Navigator> <Material im Navigator>");
            return true;
        }

        // The name is upper-cased so lower-case input matches the enum constant; getMaterial
        // returns null for unknown names.
        Material material = Material.getMaterial(args[2].toUpperCase());
        if(Objects.isNull(material)) {
            p.sendMessage(LobbySystem.getInstance().getPrefix() + "\ufffdcDas Material \ufffdl" + args[2].toUpperCase() + " \ufffdr\ufffdcexistiert nicht.");
            return true;
        }

        // For example, "/setspawn &aSpawn 5 grass" writes 5.name as "&aSpawn" and 5.material as
        // "GRASS"; the name is stored raw with its '&' codes.
        LobbySystem.getInstance().getLocationCFG().set(slot + ".name", args[0]);
        LobbySystem.getInstance().getLocationCFG().set(slot + ".material", args[2].toUpperCase());

        // The world is stored by name and the coordinates, yaw and pitch as numbers, so a location
        // can be rebuilt from these keys.
        LobbySystem.getInstance().getLocationCFG().set(slot + ".location.world", p.getLocation().getWorld().getName());
        LobbySystem.getInstance().getLocationCFG().set(slot + ".location.x", p.getLocation().getX());
        LobbySystem.getInstance().getLocationCFG().set(slot + ".location.y", p.getLocation().getY());
        LobbySystem.getInstance().getLocationCFG().set(slot + ".location.z", p.getLocation().getZ());
        LobbySystem.getInstance().getLocationCFG().set(slot + ".location.yaw", p.getLocation().getYaw());
        LobbySystem.getInstance().getLocationCFG().set(slot + ".location.pitch", p.getLocation().getPitch());


        // The Spawn keys are overwritten on each call, so only the most recent spawn is kept.
        LobbySystem.getInstance().getLocationCFG().set("Spawn.World", p.getLocation().getWorld().getName());
        LobbySystem.getInstance().getLocationCFG().set("Spawn.X", p.getLocation().getX());
        LobbySystem.getInstance().getLocationCFG().set("Spawn.Y", p.getLocation().getY());
        LobbySystem.getInstance().getLocationCFG().set("Spawn.Z", p.getLocation().getZ());
        LobbySystem.getInstance().getLocationCFG().set("Spawn.Yaw", p.getLocation().getYaw());
        LobbySystem.getInstance().getLocationCFG().set("Spawn.Pitch", p.getLocation().getPitch());

        // The confirmation is sent before saving, so it still appears if writing the file then
        // fails.
        p.sendMessage(LobbySystem.getInstance().getPrefix() + "\ufffdaDu hast den Spawn gesetzt!");
        try {
            // If saving fails, the new values stay in memory only and are lost on restart unless a
            // later save succeeds.
            LobbySystem.getInstance().getLocationCFG().save(LobbySystem.getInstance().getLocFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }
}
