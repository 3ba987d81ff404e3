/*
 * Handles the news and booknews commands. news opens the book for the sender. booknews checks
 * admin permissions and dispatches the reload or news subcommand. Each permission failure answers
 * with the No-Permission config message, with & color codes translated. The news subcommand
 * empties the read map that PlayerOnJoin checks, so every player gets the book again on their next
 * join.
 */
package admin;

import event.PlayerOnJoin;

import net.telsalor.booknews.BookGenerate;
import net.telsalor.booknews.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class command implements CommandExecutor {

    /**
     * These command names are matched against cmd.getName(), and Main also passes them to
     * getCommand when it registers this executor.
     */
    public String news = "news";
    public String admin = "booknews";
    protected final Main plugin;

    public command(Main plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase(news)) {
            if (!(s.hasPermission("booknews.news"))) {
                new Sound(plugin).playerSound((Player) s);
                s.sendMessage(noPermission());
                return true;
            }

            new BookGenerate(plugin).onOpen((Player) s);

            return true;
        }

        if (cmd.getName().equalsIgnoreCase(admin)) {
            if (!(s.hasPermission("booknews.admin"))) {
                s.sendMessage(noPermission());
                return true;
            }

            if (args.length > 0) {
                // Matching is case-sensitive, so only lowercase subcommands reach their branch.
                switch (args[0]) {
                    case "reload":
                        if (!(s.hasPermission("booknews.admin.reload"))) {
                            s.sendMessage(noPermission());
                            return true;
                        }

                        s.sendMessage(plugin.prefix + ChatColor.RED + "reloaded config!");
                        // The reply above is built with the prefix from before the reload.
                        // setPrefix afterwards rebuilds the prefix from the new config.
                        plugin.reloadConfig();
                        plugin.setPrefix();
                        return true;
                    case "news":
                        if (!(s.hasPermission("booknews.admin.news"))) {
                            s.sendMessage(noPermission());
                            return true;
                        }

                        s.sendMessage(plugin.prefix + ChatColor.GREEN
                                + "Made it to the lastest news! All player will see the news when join server.");
                        // Clearing the map makes containsKey false for everyone in PlayerOnJoin.
                        PlayerOnJoin.readNews.clear();
                        return true;
                    default:
                        s.sendMessage(ChatColor.RED + "Invalid Subcommand!");
                        return true;
                }
            }

        }

        // Reached for booknews without arguments. Returning false makes Bukkit show the command's
        // usage text.
        return false;
    }


    private String color(String arg) {
        return (ChatColor.translateAlternateColorCodes('&', arg));
    }


    private String noPermission() {
        return color(plugin.getConfig().getString("Message.No-Permission"));
    }

}
