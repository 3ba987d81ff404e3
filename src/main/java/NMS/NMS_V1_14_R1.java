/*
 * Opens a book for one player by sending the open-book packet for the main hand through the
 * player's CraftBukkit connection. The packet is built from the hand alone, not from the buffer.
 */
package NMS;

import io.netty.buffer.ByteBuf;

import net.minecraft.server.v1_14_R1.EnumHand;
import net.minecraft.server.v1_14_R1.PacketPlayOutOpenBook;

import org.bukkit.craftbukkit.v1_14_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class NMS_V1_14_R1 implements NMS {

    @Override
    public void sendPacket(Player player, ByteBuf buf) {
        PacketPlayOutOpenBook packet = new PacketPlayOutOpenBook(EnumHand.MAIN_HAND);
        CraftPlayer craftPlayer = (CraftPlayer) player;
        craftPlayer.getHandle().playerConnection.sendPacket(packet);
    }
}
