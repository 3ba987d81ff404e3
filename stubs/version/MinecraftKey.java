// Stand-in for the game server's channel key of version @V@.
package net.minecraft.server.@V@;

public class MinecraftKey {

    public final String key;

    private MinecraftKey(String key) {
        this.key = key;
    }

    public static MinecraftKey a(String key) {
        return new MinecraftKey(key);
    }
}
