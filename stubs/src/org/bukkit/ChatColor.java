// Stand-in for the server API's ChatColor, with the codes of bungeecord-chat's.
package org.bukkit;

public enum ChatColor {
    DARK_RED, GREEN, RED;

    @Override
    public String toString() {
        return net.md_5.bungee.api.ChatColor.valueOf(name()).toString();
    }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, text);
    }
}
