// Stand-in for the game server's custom payload packet of version @V@.
package net.minecraft.server.@V@;

import io.netty.buffer.ByteBuf;

public class PacketPlayOutCustomPayload {

    public final String channel;
    public final ByteBuf data;

    public PacketPlayOutCustomPayload(String channel, PacketDataSerializer data) {
        this.channel = channel;
        this.data = data.buf;
    }

    public PacketPlayOutCustomPayload(MinecraftKey channel, PacketDataSerializer data) {
        this(channel.key, data);
    }
}
