// Stand-in for CloudNet: the cloud's view of this server, read from cloudnet.yml in the server folder at each call.
package de.dytanic.cloudnet.api;

import de.dytanic.cloudnet.lib.server.info.ServerInfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class CloudAPI {
    private final Map<String, Object> data;

    private CloudAPI(Map<String, Object> data) {
        this.data = data;
    }

    /**
     * Reads cloudnet.yml anew at each call and throws IllegalStateException if the file is
     * missing, whereas CloudNet's getInstance returns its single API object.
     */
    public static CloudAPI getInstance() {
        try (InputStream in = new FileInputStream("cloudnet.yml")) {
            return new CloudAPI(new Yaml().load(in));
        } catch (IOException e) {
            throw new IllegalStateException("cloudnet.yml is missing in the server folder", e);
        }
    }

    public String getServerId() {
        return (String) data.get("serverId");
    }

    /** The players online on this server. */
    public int getOnlineCount() {
        return Bukkit.getOnlinePlayers().size();
    }

    public Collection<ServerInfo> getServers(String group) {
        List<String> names = ((Map<String, List<String>>) data.get("groups")).getOrDefault(group, Collections.emptyList());
        return names.stream().map(ServerInfo::new).collect(Collectors.toList());
    }

    public PermissionPool getPermissionPool() {
        return new PermissionPool((List<Map<String, String>>) data.get("permissionGroups"));
    }

    /** null when the player is not online. */
    public CloudPlayer getOnlinePlayer(UUID uniqueId) {
        Player player = Bukkit.getPlayer(uniqueId);
        return player == null ? null : new CloudPlayer(player);
    }

    public static class CloudPlayer {
        private final Player player;

        CloudPlayer(Player player) {
            this.player = player;
        }

        public Player getPlayer() {
            return player;
        }

        public PermissionEntity getPermissionEntity() {
            return new PermissionEntity(player);
        }
    }

    public static class PermissionEntity {
        private final Player player;

        PermissionEntity(Player player) {
            this.player = player;
        }

        /** The first group whose permission the player has; the last group is everybody's. */
        public PermissionGroup getHighestPermissionGroup(PermissionPool pool) {
            List<Map<String, String>> groups = pool.groups;
            return new PermissionGroup(groups.stream().filter(g -> player.hasPermission(g.get("permission"))).findFirst().orElse(groups.get(groups.size() - 1)));
        }
    }

    public static class PermissionPool {
        private final List<Map<String, String>> groups;

        PermissionPool(List<Map<String, String>> groups) {
            this.groups = groups;
        }
    }

    public static class PermissionGroup {
        private final Map<String, String> group;

        PermissionGroup(Map<String, String> group) {
            this.group = group;
        }

        public String getName() {
            return group.get("name");
        }

        public String getSuffix() {
            return group.get("suffix");
        }
    }
}
