// Stand-in for the server API's Sound.
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_LEVELUP
}
