// Stand-in for the player of version @V@, handle and connection in one, and its game client: on
// the version's open-book channel with hand 0 it shows the book held there.
package org.bukkit.craftbukkit.@V@.entity;

import net.minecraft.server.@V@.PacketPlayOutCustomPayload;

import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.BookMeta;

public class CraftPlayer extends Player {

    public final CraftPlayer playerConnection = this;

    public CraftPlayer(String name) {
        super(name);
    }

    public CraftPlayer getHandle() {
        return this;
    }

    public void sendPacket(PacketPlayOutCustomPayload packet) {
        int minor = Integer.parseInt("@V@".split("_")[1]);
        String channel = minor < 13 ? "MC|BOpen" : minor == 13 ? "minecraft:book_open" : "open_book";
        if (packet.channel.equals(channel) && packet.data.getByte(0) == 0 && getItemInHand() != null) {
            BookMeta book = getItemInHand().getItemMeta();
            show("opens the book " + book.getTitle() + " by " + book.getAuthor() + ": " + book.getPages());
        }
    }
}
