/*
 * Wraps the caller's buffer in a custom payload packet keyed minecraft:book_open. It sends the
 * packet to one player through the CraftBukkit handle's connection.
 */
package NMS;

import io.netty.buffer.ByteBuf;

import net.minecraft.server.v1_13_R2.MinecraftKey;
import net.minecraft.server.v1_13_R2.PacketDataSerializer;
import net.minecraft.server.v1_13_R2.PacketPlayOutCustomPayload;

import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class NMS_V1_13_R2 implements NMS {
	
	@Override
	public void sendPacket(Player player, ByteBuf buf) {
		PacketPlayOutCustomPayload packet = new PacketPlayOutCustomPayload(MinecraftKey.a("minecraft:book_open"), new PacketDataSerializer(buf));
		// The cast requires the CraftBukkit implementation of Player.
		CraftPlayer craftPlayer = (CraftPlayer) player;
		craftPlayer.getHandle().playerConnection.sendPacket(packet);
	}
}
