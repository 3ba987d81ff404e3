// Stand-in for the server API's Material.
package org.bukkit;

public enum Material {
    WRITTEN_BOOK
}
