/*
 * Sends the caller's buffer to the player as a "MC|BOpen" custom payload, for v1_8_R3 servers.
 */
package NMS;

import io.netty.buffer.ByteBuf;

import net.minecraft.server.v1_8_R3.PacketDataSerializer;
import net.minecraft.server.v1_8_R3.PacketPlayOutCustomPayload;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class NMS_V1_8_R3 implements NMS {
	
	@Override
	public void sendPacket(Player player, ByteBuf buf) {
		PacketPlayOutCustomPayload packet = new PacketPlayOutCustomPayload("MC|BOpen", new PacketDataSerializer(buf));
		// The cast throws ClassCastException for any Player that is not this version's
		// CraftPlayer.
		CraftPlayer craftPlayer = (CraftPlayer) player;
		craftPlayer.getHandle().playerConnection.sendPacket(packet);
	}
}
