// Stand-in for the server API's Bukkit: the running stand-in server serves every part.
package org.bukkit;

public class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    public static Server getPluginManager() {
        return server;
    }

    public static Server getScheduler() {
        return server;
    }

    public static Server getConsoleSender() {
        return server;
    }
}
