// Stand-in for the server API's PluginDescriptionFile: the plugin.yml on the class path.
package org.bukkit.plugin;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    public final Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));

    public String getName() {
        return yml.get("name").toString();
    }

    public String getVersion() {
        return yml.get("version").toString();
    }
}
