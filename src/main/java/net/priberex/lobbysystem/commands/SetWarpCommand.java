/*
 * Stores the player's current position as a navigator warp in the locations file, keyed by the
 * slot number given, and writes the file to disk. The command takes exactly three arguments: a
 * display name with '&' color codes, an integer slot and a material name. It checks the same
 * permission as SetSpawnCommand, but it leaves the Spawn keys untouched.
 */
package net.priberex.lobbysystem.commands;

import java.io.IOException;
import java.util.Objects;

import net.priberex.lobbysystem.LobbySystem;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetWarpCommand implements CommandExecutor {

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

        // Arguments are split on spaces, so the warp name must be a single word.
        if(args.length != 3) {
            p.sendMessage(LobbySystem.getInstance().getPrefix() + "\ufffd7Nutze: \ufffde/setwarp <Name mit Farbcodes> <Position im Navigator> <Material im Navigator>");
            return true;
        }

        int slot = 0;
        try {
            // Any integer is accepted; an existing warp in the same slot is overwritten.
            slot = Integer.parseInt(args[1]);
        } catch (NumberFormatException ex) {
            p.sendMessage(LobbySystem.getInstance().getPrefix() + "\ufffd7Nutze: \ufffde/setwarp <Name mit Farbcodes> <Position im Navigator> <Material im Navigator>");
            return true;
        }

        // Upper-casing lets "diamond" match DIAMOND; an unknown name gives null and aborts before
        // anything is written.
        Material material = Material.getMaterial(args[2].toUpperCase());
        if(Objects.isNull(material)) {
            p.sendMessage(LobbySystem.getInstance().getPrefix() + "\ufffdcDas Material \ufffdl" + args[2].toUpperCase() + " \ufffdr\ufffdcexistiert nicht.");
            return true;
        }

        // The slot number becomes the top-level key, so slot 3 writes 3.name, 3.material and
        // 3.location.*.
        LobbySystem.getInstance().getLocationCFG().set(slot + ".name", args[0]);
        LobbySystem.getInstance().getLocationCFG().set(slot + ".material", args[2].toUpperCase());

        LobbySystem.getInstance().getLocationCFG().set(slot + ".location.world", p.getLocation().getWorld().getName());
        LobbySystem.getInstance().getLocationCFG().set(slot + ".location.x", p.getLocation().getX());
        LobbySystem.getInstance().getLocationCFG().set(slot + ".location.y", p.getLocation().getY());
        LobbySystem.getInstance().getLocationCFG().set(slot + ".location.z", p.getLocation().getZ());
        LobbySystem.getInstance().getLocationCFG().set(slot + ".location.yaw", p.getLocation().getYaw());
        LobbySystem.getInstance().getLocationCFG().set(slot + ".location.pitch", p.getLocation().getPitch());


        // The reply shows the name with its color codes translated, while the file keeps the raw
        // '&' form.
        p.sendMessage(LobbySystem.getInstance().getPrefix() + "\ufffdaDu hast den Warp " + ChatColor.translateAlternateColorCodes('&', args[0]) + " \ufffdaerstellt!");
        try {
            // An IOException is only printed, so the warp then exists in memory only.
            LobbySystem.getInstance().getLocationCFG().save(LobbySystem.getInstance().getLocFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }
}
