// Stand-in for the Minecraft server: loads plugins/*.jar through their plugin.yml and runs console lines for simulated players.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.yaml.snakeyaml.Yaml;

public final class Server {
    private static final List<JavaPlugin> plugins = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        reset();
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            try {
                load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
            } catch (Exception e) {
                System.out.println("Could not enable " + jar + ": " + e);
                e.printStackTrace();
            }
        }
        System.out.println("Done. Type a console line, or stop.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                if (!line.trim().isEmpty()) run(line);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        stop();
    }

    /** An empty server: no plug-ins, no players, the world "world". */
    public static void reset() {
        plugins.clear();
        Bukkit.reset();
    }

    /** Enables the plug-in whose plugin.yml the loader finds, as the server loads a plugins/*.jar. */
    @SuppressWarnings("unchecked")
    public static JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        // The plug-in is enabled right away without onLoad, which Bukkit calls before onEnable.
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        Object commands = description.get("commands");
        // Only the command names from plugin.yml are registered; their permission, usage and
        // aliases are ignored, unlike Bukkit.
        if (commands instanceof Map) ((Map<String, Object>) commands).keySet().forEach(plugin::addCommand);
        System.out.println("Enabling " + description.get("name") + " v" + description.get("version"));
        plugin.onEnable();
        plugins.add(plugin);
        return plugin;
    }

    public static void stop() {
        plugins.forEach(JavaPlugin::onDisable);
        plugins.clear();
        System.out.println("Stopped.");
    }

    /** Runs one console line (see the README); returns the event it fired, if any. */
    public static Event run(String line) {
        String[] words = line.trim().split("\\s+");
        if (words.length == 1 && words[0].equals("show")) {
            show(null);
            return null;
        }
        if (words[0].equals("join")) return join(words[1], Arrays.asList(words).subList(2, words.length));
        Player p = Bukkit.getPlayerExact(words[1]);
        if (p == null) throw new IllegalArgumentException(words[1] + " is not online");
        switch (words[0]) {
            case "quit":
                PlayerQuitEvent quit = new PlayerQuitEvent(p, p.getName() + " left the game");
                Bukkit.getPluginManager().callEvent(quit);
                Bukkit.getOnlinePlayers().remove(p);
                broadcast(quit.getQuitMessage());
                return quit;
            case "cmd":
                command(p, words[2], Arrays.copyOfRange(words, 3, words.length));
                return null;
            case "use":
                p.getInventory().setHeldItemSlot(Integer.parseInt(words[2]) - 1);
                return fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getItemInHand()));
            case "step":
                return fire(new PlayerInteractEvent(p, Action.PHYSICAL, null));
            case "click":
                return fire(new InventoryClickEvent(p, p.getOpenInventory(), Integer.parseInt(words[2])));
            case "move":
                Location from = p.getLocation();
                Location to = new Location(from.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), from.getYaw(), from.getPitch());
                // The move event is built from the player alone, unlike Bukkit's, which carries
                // from and to. A listener therefore cannot change the target, and only cancelling
                // stops the move.
                Event move = fire(new PlayerMoveEvent(p));
                if (!move.isCancelled()) p.setLocation(to);
                return move;
            case "break":
                return fire(new BlockBreakEvent(p));
            case "place":
                return fire(new BlockPlaceEvent(p));
            case "drop":
                return fire(new PlayerDropItemEvent(p));
            case "damage":
                // These events name no entity, unlike Bukkit's, whose constructors take the entity
                // involved.
                return fire(new EntityDamageEvent());
            case "hunger":
                return fire(new FoodLevelChangeEvent());
            case "show":
                show(p);
                return null;
            default:
                throw new IllegalArgumentException("unknown line: " + line);
        }
    }

    /** Comes online at the world's spawn; "*" among the permissions grants all. */
    public static PlayerJoinEvent join(String name, List<String> permissions) {
        Player p = new Player(name, new ArrayList<>(permissions), Bukkit.getWorlds().get(0).getSpawnLocation());
        Bukkit.getOnlinePlayers().add(p);
        PlayerJoinEvent join = new PlayerJoinEvent(p, name + " joined the game");
        Bukkit.getPluginManager().callEvent(join);
        broadcast(join.getJoinMessage());
        return join;
    }

    private static void broadcast(String message) {
        if (message != null) Bukkit.getOnlinePlayers().forEach(p -> p.sendMessage(message));
    }

    private static Event fire(Event event) {
        Bukkit.getPluginManager().callEvent(event);
        System.out.println(event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " not cancelled"));
        return event;
    }

    private static void command(Player p, String label, String[] args) {
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(label);
            if (command != null && command.getExecutor() != null) {
                // No command permission is checked, and the return value is ignored, so false
                // never sends the usage text as Bukkit does.
                command.getExecutor().onCommand(p, command, label, args);
                return;
            }
        }
        p.sendMessage("Unknown command.");
    }

    private static void show(Player p) {
        if (p != null) {
            System.out.println(p.getName() + " at " + p.getLocation() + ", " + p.getGameMode() + ", flight " + p.getAllowFlight());
            System.out.println("hotbar: " + p.getInventory().describe(0, 9));
            System.out.println("helmet: " + p.getInventory().getHelmet() + ", boots: " + p.getInventory().getBoots());
            Inventory open = p.getOpenInventory();
            System.out.println("open: " + (open == null ? "none" : open.getName() + ": " + open.describe(0, open.getSize())));
            System.out.println("hidden: " + Bukkit.getOnlinePlayers().stream().filter(o -> !p.canSee(o)).map(Player::getName).collect(Collectors.joining(", ")));
            Objective sidebar = p.getScoreboard() == null ? null : p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
            if (sidebar != null) System.out.println("sidebar " + sidebar.getDisplayName() + ": " + String.join(" / ", sidebar.getLines()));
        }
        Bukkit.getWorlds().forEach(w -> System.out.println(w.getName() + " game rules: " + w.getGameRules()));
        System.out.println("online: " + Bukkit.getOnlinePlayers());
    }
}
