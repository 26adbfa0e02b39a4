package net.priberex.lobbysystem;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import host.Server;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.junit.jupiter.api.BeforeEach;

/**
 * Each test starts a fresh stand-in server in target/server, with the plug-in loaded through its
 * plugin.yml, and drives it with console lines.
 */
abstract class LobbyTest {

    @BeforeEach
    void startServer() throws Exception {
        new File("plugins/LobbySystem/config.yml").delete();
        new File("plugins/LobbySystem/locations.yml").delete();
        Files.copy(Paths.get("../../stubs/cloudnet.yml"), Paths.get("cloudnet.yml"), StandardCopyOption.REPLACE_EXISTING);
        restart();
    }

    void restart() throws Exception {
        Server.reset();
        Server.load(getClass().getClassLoader());
    }

    /** "Ann lobby.fly": joins Ann with that permission. */
    static Player join(String line) {
        Server.run("join " + line);
        return Bukkit.getPlayerExact(line.split(" ")[0]);
    }

    static Event run(String line) {
        return Server.run(line);
    }

    static String lastReceived(Player p) {
        return p.getReceived().get(p.getReceived().size() - 1);
    }
}
