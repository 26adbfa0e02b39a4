/*
 * Builds a new sidebar scoreboard for one player and assigns it to that player, unless the config
 * flag ShowScoreboard is false. The title and the rank line come from the player's highest
 * permission group, which is looked up through the CloudNet API. The server line shows the cloud
 * server id and the player line shows the online count, both read once when the board is built.
 */
package net.priberex.lobbysystem;

import de.dytanic.cloudnet.api.CloudAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class LobbyScoreboard {
    public static void setScoreboard(Player p) {
        if(!LobbySystem.getInstance().getCfg().getBoolean("ShowScoreboard")) return;
        Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
        // The "dummy" criterion means Bukkit never changes these scores itself, so only the values
        // set below decide the order.
        Objective obj = board.registerNewObjective("abc", "dummy");
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);
        // Looks up the online player by UUID in the cloud and puts the suffix of their highest
        // permission group in front of their name.
        obj.setDisplayName("\ufffd8\ufffd \ufffd7" + CloudAPI.getInstance().getOnlinePlayer(p.getUniqueId()).getPermissionEntity().getHighestPermissionGroup(CloudAPI.getInstance().getPermissionPool()).getSuffix() + p.getName() + " \ufffd8\ufffd");
        //score starts from high to low
        obj.getScore(" ").setScore(12);
        obj.getScore("\ufffd8\ufffd \ufffd7Dein Rang").setScore(11);
        obj.getScore("  \ufffd8? " + CloudAPI.getInstance().getOnlinePlayer(p.getUniqueId()).getPermissionEntity().getHighestPermissionGroup(CloudAPI.getInstance().getPermissionPool()).getSuffix() + CloudAPI.getInstance().getOnlinePlayer(p.getUniqueId()).getPermissionEntity().getHighestPermissionGroup(CloudAPI.getInstance().getPermissionPool()).getName()).setScore(10);
        obj.getScore("  ").setScore(9);
        obj.getScore("\ufffd8\ufffd \ufffd7Server").setScore(8);
        obj.getScore("  \ufffd8? \ufffda" + CloudAPI.getInstance().getServerId()).setScore(7);
        obj.getScore("   ").setScore(6);
        obj.getScore("\ufffd8\ufffd \ufffd7Spieler").setScore(5);
        obj.getScore("  \ufffd8? \ufffda" + CloudAPI.getInstance().getOnlineCount()).setScore(4);
        obj.getScore("    ").setScore(3);
        // Score 2 is skipped, but only the relative order of scores matters, so the layout is not
        // affected.
        obj.getScore("\ufffd8\ufffd \ufffd7Deine Coins").setScore(1);
        obj.getScore("  \ufffd8? \ufffda0").setScore(0);
        // A new board is made on each call and replaces any board the player had before.
        p.setScoreboard(board);
    }
}
