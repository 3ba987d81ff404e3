// Stand-in for the game server's open-book packet of version @V@, sent as the "open_book" payload.
package net.minecraft.server.@V@;

import io.netty.buffer.Unpooled;

public class PacketPlayOutOpenBook extends PacketPlayOutCustomPayload {

    public PacketPlayOutOpenBook(EnumHand hand) {
        super("open_book", new PacketDataSerializer(Unpooled.buffer().writeByte(hand.ordinal())));
    }
}
