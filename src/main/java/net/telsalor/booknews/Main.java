/*
 * Plugin entry point. On enable it loads the default config, detects PlaceholderAPI, picks the
 * packet implementation, builds the chat prefix, registers the two commands and both join
 * listeners, then runs an update check. The check posts a form body to a version endpoint and
 * compares the first response line with the description file's version. It runs once at enable and
 * again, off the main thread, whenever a player holding booknews.admin joins.
 */
package net.telsalor.booknews;

import NMS.NMSUtil;

import admin.command;

import event.PlayerOnJoin;

import io.netty.buffer.ByteBuf;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    public PluginDescriptionFile pdf = this.getDescription();
    /**
     * Form body that checkVersion writes as the POST payload.
     */
    private String key = "key=YOUR_SPIGOT_API_KEY&resource=61163";
    public String prefix;
    /**
     * True when PlaceholderAPI is enabled at the moment onEnable runs.
     */
    public boolean PlaceholderAPI;

    private command cmd;


    public void onEnable() {
        // cmd must exist before registerCommand reads its command names.
        cmd = new command(this);
        // The config is loaded before setPrefix and sendUpdate read it. copyDefaults fills missing
        // keys from the bundled defaults.
        loadConfig();

        if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            PlaceholderAPI = true;
        } else {
            PlaceholderAPI = false;
        }

        new NMSUtil(this).setupNMS();

        // setPrefix runs before sendUpdate because the outdated-version messages use prefix.
        setPrefix();

        registerCommand();


        sendUpdate();

        getServer().getPluginManager().registerEvents(new PlayerOnJoin(this), this);
        getServer().getPluginManager().registerEvents(this, this);
        Bukkit.getConsoleSender().sendMessage("");
    }


    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage("");
    }


    public void loadConfig() {
        this.getConfig().options().copyDefaults(true);
        this.saveDefaultConfig();
    }


    public void registerCommand() {
        this.getCommand(cmd.admin).setExecutor(cmd);
        this.getCommand(cmd.news).setExecutor(cmd);
    }


    /**
     * Delegates to the implementation chosen by setupNMS, so onEnable must already have run with a
     * supported server version.
     */
    public static void sendPacket(Player player, ByteBuf buf) {
        NMSUtil.getNMS().sendPacket(player, buf);
    }


    public void setPrefix() {
        prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix"));
    }


    public String checkVersion() {
        String newVersion = null;

        try {
            // The booknews.update-url system property points the lookup elsewhere, as at a local stand-in.
            HttpURLConnection c = (HttpURLConnection) new URL(
                    System.getProperty("booknews.update-url", "https://www.spigotmc.org/api/general.php"))
                    .openConnection();
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.getOutputStream().write(key.getBytes("UTF-8"));
            // Only the first line of the reply is read, and it is taken as the newest version.
            newVersion = (new BufferedReader(new InputStreamReader(c.getInputStream()))).readLine();
            c.disconnect();
        } catch (IOException e) {
            getServer().getConsoleSender().sendMessage(ChatColor.RED + "Failed to check for an update on spigot.");
            e.printStackTrace();
        }

        // Stays null when the request failed. Both callers treat null as having no version to
        // compare.
        return newVersion;
    }

    public void sendUpdate() {
        // The key is read as a string here, so only the text true, in any letter case, enables the
        // check.
        if (!getConfig().getString("check-update").toLowerCase().equals("true")) {
            return;
        }

        String latestVersion = checkVersion();
        // The lookup failed and has already been reported
        if (latestVersion == null) {
            return;
        }

        // Plain string equality, so any difference counts as outdated. For example, 1.2 installed
        // and 1.3 returned triggers the four notice lines.
        if (latestVersion.equals(pdf.getVersion())) {
            getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "BookNews is fully updated.");
        } else {
            getServer().getConsoleSender()
                    .sendMessage(prefix + ChatColor.GREEN + "You do not have the most updated version of BookNews!");
            getServer().getConsoleSender().sendMessage(prefix + ChatColor.GREEN + "Currently Version: " + pdf.getVersion());
            getServer().getConsoleSender()
                    .sendMessage(prefix + ChatColor.YELLOW + "Lastest Version: " + latestVersion);
            getServer().getConsoleSender()
                    .sendMessage(ChatColor.YELLOW + "Get the lastest version at "
                            + "https://www.spigotmc.org/resources/booknews.61163/");
        }
    }

    @EventHandler
    public void onAdminJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        if (p.hasPermission("booknews.admin")) {
            // The same check-update key, read here as a boolean.
            if (!getConfig().getBoolean("check-update")) {
                return;
            }
            // The link is built once on the join thread and captured by the delayed task.
            TextComponent link = new TextComponent("Click me to get the lastest version!");
            link.setColor(ChatColor.YELLOW);
            link.setBold(true);
            link.setUnderlined(true);
            link.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL,
                    "https://www.spigotmc.org/resources/booknews.61163/"));

            // Runs 40 ticks, about 2 seconds, after join, off the main thread.
            Bukkit.getScheduler().scheduleAsyncDelayedTask(this, new Runnable() {
                @Override
                public void run() {
                    String latestVersion = checkVersion();
                    // Admins hear nothing when the lookup failed or the versions match.
                    if (latestVersion != null && !latestVersion.equals(pdf.getVersion())) {
                        p.sendMessage(prefix + ChatColor.GREEN
                                + "You do not have the most updated version of BookNews (v" + latestVersion + ")!");
                        p.spigot().sendMessage(link);
                    }
                }
            }, 40L);
        }
    }
}
