// Stand-in for CloudNet: a server of a group.
package de.dytanic.cloudnet.lib.server.info;

public class ServerInfo {
    private final String serviceId;

    public ServerInfo(String serviceId) {
        this.serviceId = serviceId;
    }
}
