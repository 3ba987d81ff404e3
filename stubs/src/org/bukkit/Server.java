// Stand-in for the game server, with the server API's Server, plugin manager, scheduler and console
// in one. A tag with no game server in stubs/version starts it outside a versioned package.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server implements CommandSender {

    public final List<String> log = new ArrayList<>();
    private List<String> plugins;
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private long ticks;
    private boolean enabled = true;

    public static void main(String[] args) throws Exception {
        Server server = start(args[0], Arrays.copyOfRange(args, 1, args.length));
        new Timer(true).schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (server) {
                    server.tick(1);
                }
            }
        }, 50, 50);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            synchronized (server) {
                server.line(line);
            }
        }
    }

    public static Server start(String version, String... plugins) throws Exception {
        Server server;
        try {
            server = (Server) Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer").newInstance();
        } catch (ClassNotFoundException e) {
            server = new Server();
        }
        Bukkit.server = server;
        server.plugins = Arrays.asList(plugins);
        JavaPlugin plugin = (JavaPlugin) Class.forName(new PluginDescriptionFile().yml.get("main").toString())
                .newInstance();
        Map<?, ?> commands = (Map<?, ?>) plugin.getDescription().yml.get("commands");
        for (Map.Entry<?, ?> command : commands.entrySet()) {
            String name = command.getKey().toString();
            server.commands.put(name, new Command(name, ((Map<?, ?>) command.getValue()).get("usage").toString()));
        }
        plugin.onEnable();
        return server;
    }

    protected Player newPlayer(String name) {
        return new Player(name);
    }

    public void line(String line) {
        String[] words = line.trim().split(" +");
        try {
            if (words[0].equals("join")) {
                Player player = newPlayer(words[1]);
                player.permissions.addAll(Arrays.asList(words).subList(2, words.length));
                players.put(words[1], player);
                say(words[1] + " joined the game");
                for (Listener listener : enabled ? listeners : new ArrayList<Listener>()) {
                    for (Method method : listener.getClass().getMethods()) {
                        // Every @EventHandler method is called with a PlayerJoinEvent whatever its
                        // parameter type, where Bukkit passes each handler only events of its
                        // declared type.
                        if (method.isAnnotationPresent(EventHandler.class)) {
                            method.invoke(listener, new PlayerJoinEvent(player));
                        }
                    }
                }
            } else if (words[0].startsWith("/")) {
                command(this, words);
            } else {
                command(players.get(words[0]), Arrays.copyOfRange(words, 1, words.length));
            }
        } catch (Exception e) {
            say("Error: " + (e.getCause() != null ? e.getCause() : e));
        }
    }

    private void command(CommandSender sender, String[] words) {
        String label = words[0].substring(1);
        Command command = commands.get(label);
        if (command == null || !enabled) {
            sender.sendMessage("Unknown command.");
        } else if (!command.executor.onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(command.usage.replace("<command>", label));
        }
    }

    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            ticks++;
            List<Runnable> due = new ArrayList<>();
            tasks.entrySet().removeIf(task -> task.getValue() <= ticks && due.add(task.getKey()));
            due.forEach(Runnable::run);
        }
    }

    public void say(String line) {
        System.out.println(line);
        log.add(line);
    }

    @Override
    public void sendMessage(String message) {
        say(message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }

    public Server getPluginManager() {
        return this;
    }

    public Server getScheduler() {
        return this;
    }

    public Server getConsoleSender() {
        return this;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    public boolean isPluginEnabled(String name) {
        return plugins.contains(name);
    }

    public void disablePlugin(JavaPlugin plugin) {
        // Pending tasks are not cancelled here, unlike Bukkit's disablePlugin, so they still run
        // on later ticks.
        enabled = false;
        plugin.onDisable();
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        // Tasks are keyed by the Runnable, so scheduling one instance twice keeps only the later
        // due tick, where Bukkit runs both; no task id is returned either.
        tasks.put(task, ticks + delay);
    }

    public void scheduleAsyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        tasks.put(new Thread(task)::start, ticks + delay);
    }

    public void cancelTasks(JavaPlugin plugin) {
        // The plugin argument is ignored and every task is dropped, where Bukkit cancels only that
        // plugin's tasks.
        tasks.clear();
    }
}
