// Stand-in for the game server's packet data of version @V@.
package net.minecraft.server.@V@;

import io.netty.buffer.ByteBuf;

public class PacketDataSerializer {

    public final ByteBuf buf;

    public PacketDataSerializer(ByteBuf buf) {
        this.buf = buf;
    }
}
