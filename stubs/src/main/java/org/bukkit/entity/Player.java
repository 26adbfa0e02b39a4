// Stand-in for the Bukkit API: an online player, state in plain fields; what his client is sent is recorded and printed.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

/**
 * A plain object with no connection or server behind it; every client-bound call goes through
 * record, which feeds getReceived and the console.
 */
public class Player implements CommandSender {
    private final String name;
    private final UUID uniqueId;
    private final List<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Set<Player> hidden = new LinkedHashSet<>();
    private final List<String> received = new ArrayList<>();
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean allowFlight;
    private Inventory openInventory;
    private Scoreboard scoreboard;

    /** A permission "*" grants all. */
    public Player(String name, List<String> permissions, Location location) {
        this.name = name;
        // Hashes the bare name, while offline-mode servers hash "OfflinePlayer:" plus the name, so
        // these ids differ from a real server's.
        this.uniqueId = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        this.permissions = permissions;
        this.location = location;
    }

    /** Host side: what this player's client was sent, in order (chat, titles, sounds, effects, teleports, plugin messages). */
    public List<String> getReceived() {
        return received;
    }

    public void record(String what) {
        received.add(what);
        System.out.println("[" + name + "] " + what);
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains("*") || permissions.contains(permission);
    }

    public void sendMessage(String message) {
        record("message " + message);
    }

    public void sendTitle(String title, String subtitle) {
        record("title " + title + " | " + subtitle);
    }

    /**
     * Location, volume and pitch are ignored.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        record("sound " + sound);
    }

    public void playEffect(Location location, Effect effect, int data) {
        record("effect " + effect);
    }

    /**
     * Always returns true and fires no PlayerTeleportEvent; in Bukkit a cancelled teleport returns
     * false.
     */
    public boolean teleport(Location location) {
        this.location = location;
        record("teleport " + location);
        return true;
    }

    /** Host side: a walk, no teleport. */
    public void setLocation(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItem(inventory.getHeldItemSlot());
    }

    public void setItemInHand(ItemStack item) {
        inventory.setItem(inventory.getHeldItemSlot(), item);
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
    }

    /** Host side: the menu open, or null. */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void closeInventory() {
        openInventory = null;
    }

    public void hidePlayer(Player player) {
        hidden.add(player);
    }

    public void showPlayer(Player player) {
        hidden.remove(player);
    }

    public boolean canSee(Player player) {
        return !hidden.contains(player);
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    /** Fails on a channel the plug-in has not registered; else records the strings the proxy would read. */
    public void sendPluginMessage(JavaPlugin source, String channel, byte[] message) {
        // Bukkit throws its ChannelNotRegisteredException here instead.
        if (!Bukkit.getMessenger().isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Channel not registered: " + channel);
        }
        StringBuilder text = new StringBuilder("plugin message " + channel);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
        try {
            while (in.available() > 0) text.append(' ').append(in.readUTF());
        } catch (IOException e) {
            text.append(" (not strings)");
        }
        record(text.toString());
    }

    @Override
    public String toString() {
        return name;
    }
}
