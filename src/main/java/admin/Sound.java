/*
 * Plays the configured sound effect at a player's own location, but only when the config flag
 * enables it.
 */
package admin;

import net.telsalor.booknews.Main;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Sound {

    protected final Main plugin;

    public Sound(Main plugin) {
        this.plugin = plugin;
    }

    public void playerSound(Player p) {
        if (plugin.getConfig().getBoolean("OpenBookSoundEffect.enable")) {
            // valueOf throws IllegalArgumentException for a name that matches no Bukkit sound. The
            // catch reports the name on the console instead of passing the failure to the caller.
            // Volume and pitch are both 1.
            try {
                p.playSound(p.getLocation(),
                        org.bukkit.Sound.valueOf(plugin.getConfig().getString("OpenBookSoundEffect.sound-effect")), 1f,
                        1f);
            } catch (IllegalArgumentException e) {
                Bukkit.getConsoleSender()
                        .sendMessage(ChatColor.RED + plugin.getConfig().getString("OpenBookSoundEffect.sound-effect")
                                + " is not a valid sound type!");
            }
        }
    }
}
