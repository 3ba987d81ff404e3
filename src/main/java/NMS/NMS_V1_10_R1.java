/*
 * Sends the caller's buffer to the player as a "MC|BOpen" custom payload, for v1_10_R1 servers.
 */
package NMS;

import io.netty.buffer.ByteBuf;

import net.minecraft.server.v1_10_R1.PacketDataSerializer;
import net.minecraft.server.v1_10_R1.PacketPlayOutCustomPayload;

import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class NMS_V1_10_R1 implements NMS {
	
	@Override
	public void sendPacket(Player player, ByteBuf buf) {
		PacketPlayOutCustomPayload packet = new PacketPlayOutCustomPayload("MC|BOpen", new PacketDataSerializer(buf));
		// A Player that is not this version's CraftPlayer makes this cast throw
		// ClassCastException.
		CraftPlayer craftPlayer = (CraftPlayer) player;
		craftPlayer.getHandle().playerConnection.sendPacket(packet);
	}
}
