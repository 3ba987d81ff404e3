// Stand-in for the game server's hands of version @V@.
package net.minecraft.server.@V@;

public enum EnumHand {
    MAIN_HAND
}
