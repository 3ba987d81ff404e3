/*
 * Opens the news book for a joining player after a configured delay. It skips the player when
 * on-join opening is disabled, or when the player already read the book and the always option is
 * off. Read state is kept in memory in the static readNews map, keyed by UUID, which the admin
 * news subcommand clears.
 */
package event;

import java.util.HashMap;
import java.util.UUID;

import net.telsalor.booknews.BookGenerate;
import net.telsalor.booknews.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerOnJoin implements Listener {

    private Main plugin;
    public static HashMap<UUID, Boolean> readNews = new HashMap<>();

    public PlayerOnJoin(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        int delay = plugin.getConfig().getInt("OpenBookDelaySecond");
        Player p = e.getPlayer();

        if (!plugin.getConfig().getBoolean("Open-Book-Onjoin.enable")) {
            return;
        }

        if (readNews.containsKey(p.getUniqueId()) && !plugin.getConfig().getBoolean("Open-Book-Onjoin.always")) {
            return;
        }

        // The delay is given in seconds and the server runs 20 ticks per second, so a setting of 3
        // becomes 60 ticks. The player is marked as read only when the task runs.
        Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
            @Override
            public void run() {
                new BookGenerate(plugin).onOpen(p);
                readNews.put(p.getUniqueId(), true);
            }
        }, delay * 20);

    }
}
