// Stand-in for the server API's JavaPlugin, as its own FileConfiguration too: dotted paths read
// from plugins/<name>/config.yml, with the bundled config.yml as defaults.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

    private final PluginDescriptionFile description = new PluginDescriptionFile();
    private final File configFile = new File("plugins/" + description.getName(), "config.yml");
    private final Object defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
    private Object values;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Command getCommand(String name) {
        return getServer().getPluginCommand(name);
    }

    public JavaPlugin getConfig() {
        if (values == null) {
            reloadConfig();
        }
        return this;
    }

    public void reloadConfig() {
        try (InputStream in = configFile.exists() ? new FileInputStream(configFile) : null) {
            values = in == null ? defaults : new Yaml().load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() {
        configFile.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            if (!configFile.exists()) {
                Files.copy(in, configFile.toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public JavaPlugin options() {
        return this;
    }

    /**
     * Empty here, while Bukkit's copyDefaults sets whether default values are copied into the
     * configuration.
     */
    public void copyDefaults(boolean copy) {
    }

    private Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    private static Object find(Object section, String path) {
        for (String key : path.split("\\.")) {
            section = section instanceof Map ? ((Map<?, ?>) section).get(key) : null;
        }
        return section;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        // A missing path throws NullPointerException and a non-list value ClassCastException here,
        // where Bukkit returns an empty list.
        for (Object value : (List<?>) get(path)) {
            list.add(value.toString());
        }
        return list;
    }
}
