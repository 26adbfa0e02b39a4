/*
 * Main plugin class that loads or creates config.yml with defaults, disables the daylight cycle,
 * and registers the listeners, the commands and the outgoing BungeeCord channel. Other classes
 * reach it through the static instance to read the config, the locations file, the cached chat
 * prefix and three shared player lists. onEnable must set the instance first and then create the
 * config, because getMessage reads cfg and cfg stays null until createConfig runs.
 * setPlayerInventory fills the hotbar from 1-based slot numbers kept in the config.
 */
package net.priberex.lobbysystem;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import net.priberex.lobbysystem.commands.BuildCommand;
import net.priberex.lobbysystem.commands.FlyCommand;
import net.priberex.lobbysystem.commands.SetSpawnCommand;
import net.priberex.lobbysystem.commands.SetWarpCommand;
import net.priberex.lobbysystem.listener.BootsParticleListener;
import net.priberex.lobbysystem.listener.EnvironmentListener;
import net.priberex.lobbysystem.listener.InteractListener;
import net.priberex.lobbysystem.listener.JoinQuitListener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class LobbySystem extends JavaPlugin {
    
    /**
     * A relative path, so it is resolved against the server's working directory.
     */
    private File file = new File("plugins/LobbySystem/config.yml");
    private YamlConfiguration cfg;

    public File getFile() {
        return file;
    }

    public YamlConfiguration getCfg() {
        return cfg;
    }
    private File locFile = new File("plugins/LobbySystem/locations.yml");

    public File getLocFile() {
        return locFile;
    }

    /**
     * Loaded when the plugin object is constructed, before onEnable; if the file does not exist
     * yet, this yields an empty configuration.
     */
    private YamlConfiguration locationCFG = YamlConfiguration.loadConfiguration(locFile);
    
    /**
     * Null until onEnable runs, so getInstance must not be used before the plugin is enabled.
     */
    private static LobbySystem instance;

    public YamlConfiguration getLocationCFG() {
        return locationCFG;
    }

    public static LobbySystem getInstance() {
        return instance;
    }

    private String prefix;

    public String getPrefix() {
        return prefix;
    }

    /**
     * Like build and vip, this list is handed out live by its getter, so every caller reads and
     * changes the same shared list.
     */
    private ArrayList<Player> never = Lists.newArrayList();

    public ArrayList<Player> getNever() {
        return never;
    }

    private ArrayList<Player> build = Lists.newArrayList();

    public ArrayList<Player> getBuild() {
        return build;
    }

    private ArrayList<Player> vip = Lists.newArrayList();

    public ArrayList<Player> getVip() {
        return vip;
    }

    @Override
    public void onEnable() {
        instance = this; //Setting the instance to this
        createConfig(); //Creating the config
        // The prefix is cached once, so later edits to config.yml only take effect after the
        // plugin is enabled again.
        prefix = getMessage("Prefix"); //Setting the prefix
        Bukkit.getWorlds().forEach(world -> {
            // Applies only to worlds already loaded at enable time; worlds loaded later keep their
            // own setting.
            world.setGameRuleValue("doDaylightCycle", "false");
        });
        init(); //Registering all events and commands
    }

    @Override
    public void onDisable() {
    }

    /**
     * Easier string get, because also special color effects.
     * @param key The Key
     * @return Translated String
     */
    public String getMessage(String key) {
        // Turns '&' followed by a color or format code into Minecraft's formatting character, so
        // "&eLobby" is shown in yellow.
        return ChatColor.translateAlternateColorCodes('&', cfg.getString(key));
    }

    /**
     * Creating the config if it doesn't exist yet.
     */
    private void createConfig() {
        // If the file exists, it is used as is and no defaults are merged in, so keys missing from
        // an existing file stay missing.
        cfg = YamlConfiguration.loadConfiguration(file);
        if(!file.exists()) {
            ArrayList<String> otherGroups = Lists.newArrayList();
            // Each entry joins a display name and a permission node with a semicolon.
            otherGroups.add("&bDeveloper;lobby.scoreboard.dev");
            otherGroups.add("&cSrMod;lobby.scoreboard.srmod");
            otherGroups.add("&cModerator;lobby.scoreboard.mod");
            otherGroups.add("&9Supporter;lobby.scoreboard.sup");
            otherGroups.add("&eBuilder;lobby.scoreboard.builder");
            otherGroups.add("&5YouTuber;lobby.scoreboard.yt");
            otherGroups.add("&6Premium&e&l+;lobby.scoreboard.premiumplus");
            otherGroups.add("&3Diamond;lobby.scoreboard.diamond");
            otherGroups.add("&6Premium;lobby.scoreboard.premium");
            otherGroups.add("&7Spieler;lobby.scoreboard.player");

            cfg.set("Prefix", "&8\ufffd &e&lLobby &8| "); //Prefix
            cfg.set("CloudNET.enabled", false); //Support cloudnet
            cfg.set("CloudNET.Lobby.name", "Lobby"); //Group for first lobby
            cfg.set("CloudNET.PremiumLobby.name", "PremiumLobby"); //Group for first premium lobby
            cfg.set("CloudNET.Silentlobby.name", "Silentlobby-1"); //Server for the silent lobby
            cfg.set("ShowFriendHead", true);
            cfg.set("ShowExtras", true);
            cfg.set("ShowScoreboard", true);
            cfg.set("Scoreboard.title", "&8\ufffd &e&lDeinServer.de &8\ufffd");
            cfg.set("Scoreboard.rank.admin.name", "&4Admin");
            cfg.set("Scoreboard.rank.admin.perm", "lobby.scoreboard.admin");
            cfg.set("Scoreboard.OtherGroups", otherGroups);

            cfg.set("Website", "deinserver.de"); //Website
            cfg.set("TeamSpeak", "ts.deinserver.de"); //TeamSpeak

            cfg.set("Welcome.title", "&bWillkommen");
            cfg.set("Welcome.subtitle", "&3auf deinserver.de");


            cfg.set("Silenthub.permission", "lobby.silenthub");

            ArrayList<String> heads = Lists.newArrayList();
            heads.add("SkinAlpha");
            heads.add("SkinBravo");
            heads.add("SkinCharlie");
            heads.add("SkinDelta");
            heads.add("SkinEcho");
            heads.add("SkinFoxtrot");
            heads.add("SkinGolf");
            cfg.set("Gadgets.heads", heads);

            cfg.set("AddingSoon.title", "&c\ufffd Coming Soon \ufffd");
            cfg.set("AddingSoon.subtitle", "&4Wir arbeiten dran!");

            cfg.set("Lobbys.premium.name", "Premium-Lobby-1");


            cfg.set("Lobby.1.name", "Lobby-1");
            cfg.set("Lobby.2.name", "Lobby-2");

            cfg.set("Lobby.silentlobby.name", "Silentlobby-1");

            cfg.set("LobbyNoPerm", "&cKaufe einen h\ufffdheren Rang, um diese Lobby zu betreten!");

            // Slots are 1-based; setPlayerInventory subtracts 1, so Friends at 9 lands in
            // inventory index 8, the last hotbar slot.
            cfg.set("PInvSlot.Navigator", 1);
            cfg.set("PInvSlot.Hider", 2);
            cfg.set("PInvSlot.Silenthub", 4);
            cfg.set("PInvSlot.Extras", 5);
            cfg.set("PInvSlot.Lobbyswitcher", 8);
            cfg.set("PInvSlot.Friends", 9);
            try {
                // On an IOException only the stack trace is printed; the defaults stay in memory
                // for this run but are not on disk.
                cfg.save(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registering all event listeners and all commands
     */
    private void init() {
        PluginManager pm = Bukkit.getPluginManager();

        pm.registerEvents(new JoinQuitListener(), this);
        pm.registerEvents(new InteractListener(), this);
        pm.registerEvents(new EnvironmentListener(), this);
        pm.registerEvents(new BootsParticleListener(), this);

        // getCommand only finds commands declared in plugin.yml, so each of these names must be
        // listed there.
        getCommand("setwarp").setExecutor(new SetWarpCommand());
        getCommand("build").setExecutor(new BuildCommand());
        getCommand("fly").setExecutor(new FlyCommand());
        getCommand("setspawn").setExecutor(new SetSpawnCommand());

        // Registering the channel is required before this plugin can send plugin messages on the
        // BungeeCord channel.
        Bukkit.getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
    }




    /**
     * Setting the player inventory items
     * @param p The player you want to set the inventory to
     */
    public void setPlayerInventory(Player p) {
        // Clearing first removes leftover items, including optional items whose flag or permission
        // no longer applies.
        p.getInventory().clear();
        p.getInventory().setItem(getCfg().getInt("PInvSlot.Navigator") - 1, new ItemBuilder(Material.COMPASS).setName("\ufffd2\ufffdlN\ufffdaavigator \ufffd7(Rechtsklick)").build());
        p.getInventory().setItem(getCfg().getInt("PInvSlot.Hider") - 1, new ItemBuilder(Material.INK_SACK, 1, (short) 10).setName("\ufffdaAlle anzeigen \ufffd7(Rechtsklick)").build());
        // The Extras and Friends items are only placed when their Show flags in the config are
        // true.
        if(getCfg().getBoolean("ShowExtras")) p.getInventory().setItem(getCfg().getInt("PInvSlot.Extras") - 1, new ItemBuilder(Material.CHEST).setName("\ufffd2\ufffdlE\ufffdaxtras \ufffd7(Rechtsklick)").build());
        p.getInventory().setItem(getCfg().getInt("PInvSlot.Lobbyswitcher") - 1, new ItemBuilder(Material.NETHER_STAR).setName("\ufffd2\ufffdlL\ufffdaobby\ufffd2\ufffdlS\ufffdawitcher \ufffd7(Rechtsklick)").build());
        if (getCfg().getBoolean("ShowFriendHead")) p.getInventory().setItem(getCfg().getInt("PInvSlot.Friends") - 1, new ItemBuilder(Material.COMMAND).setName("\ufffd2\ufffdlF\ufffdareunde").build());

        // The silent lobby item is only given to players who hold the permission named in the
        // config.
        if(p.hasPermission(getCfg().getString("Silenthub.permission"))) {
            p.getInventory().setItem(getCfg().getInt("PInvSlot.Silenthub") - 1, new ItemBuilder(Material.TNT).setName("\ufffd4\ufffdlS\ufffdcilent\ufffd4\ufffdlL\ufffdcobby \ufffd7(Rechtsklick)").build());
        }


    }
}
