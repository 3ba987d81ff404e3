/*
 * Contract for delivering a book-related packet to one player.
 */
package NMS;

import io.netty.buffer.ByteBuf;

import org.bukkit.entity.Player;

public interface NMS {
	void sendPacket(Player player, ByteBuf buf);
}
