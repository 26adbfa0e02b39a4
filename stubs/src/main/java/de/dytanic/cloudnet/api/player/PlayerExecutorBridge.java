// Stand-in for CloudNet: moves players to other servers of the cloud.
package de.dytanic.cloudnet.api.player;

import de.dytanic.cloudnet.api.CloudAPI.CloudPlayer;

public class PlayerExecutorBridge {
    public static final PlayerExecutorBridge INSTANCE = new PlayerExecutorBridge();

    /** Records and prints the target exactly as given. */
    public void sendPlayer(CloudPlayer player, String server) {
        player.getPlayer().record("cloudnet send " + server);
    }
}
