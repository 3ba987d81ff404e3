// Stand-in for the game server of version @V@: its package is the version tag.
package org.bukkit.craftbukkit.@V@;

import org.bukkit.craftbukkit.@V@.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class CraftServer extends org.bukkit.Server {

    @Override
    protected Player newPlayer(String name) {
        return new CraftPlayer(name);
    }
}
