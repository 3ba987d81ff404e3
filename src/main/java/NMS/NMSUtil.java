/*
 * Picks the NMS implementation that matches the running server's internal package version and
 * keeps it in a static field that getNMS hands to callers. setupNMS must run before getNMS is
 * used. If the version cannot be read, the plugin's tasks are cancelled, the plugin is disabled
 * and no implementation is stored. If the version has no matching branch, the same happens.
 */
package NMS;

import net.telsalor.booknews.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class NMSUtil {

    /**
     * Static so that Main.sendPacket can reach the chosen implementation without holding an
     * NMSUtil instance.
     */
    private static NMS nms;

    protected final Main plugin;

    public NMSUtil(Main plugin) {
        this.plugin = plugin;
    }

    public void setupNMS() {

        String version = null;

        try {
            // Takes the fourth dotted segment of the server class's package. For example,
            // org.bukkit.craftbukkit.v1_14_R1 splits into four parts, and index 3 gives v1_14_R1.
            // A package with fewer segments throws and lands in the catch.
            version = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
        } catch (ArrayIndexOutOfBoundsException e) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Something went wrong!");
            Bukkit.getScheduler().cancelTasks(plugin);
            Bukkit.getPluginManager().disablePlugin(plugin);
            return;
        }

        if (version.equals("v1_14_R1")) {
            nms = new NMS_V1_14_R1();
        } else if (version.equals("v1_13_R2")) {
            nms = new NMS_V1_13_R2();
        } else if (version.equals("v1_13_R1")) {
            nms = new NMS_V1_13_R1();
        } else if (version.equals("v1_12_R1")) {
            nms = new NMS_V1_12_R1();
        } else if (version.equals("v1_11_R1")) {
            nms = new NMS_V1_11_R1();
        } else if (version.equals("v1_10_R1")) {
            nms = new NMS_V1_10_R1();
        } else if (version.equals("v1_9_R2")) {
            nms = new NMS_V1_9_R2();
        } else if (version.equals("v1_9_R1")) {
            nms = new NMS_V1_9_R1();
        } else if (version.equals("v1_8_R3")) {
            nms = new NMS_V1_8_R3();
        } else if (version.equals("v1_8_R2")) {
            nms = new NMS_V1_8_R2();
        } else if (version.equals("v1_8_R1")) {
            nms = new NMS_V1_8_R1();
        } else {
            Bukkit.getConsoleSender().sendMessage(plugin.getDescription().getName() + ChatColor.DARK_RED
                    + " Your current version " + version + " is not supported!");
            Bukkit.getScheduler().cancelTasks(plugin);
            Bukkit.getPluginManager().disablePlugin(plugin);
        }
    }

    public static NMS getNMS() {
        return nms;
    }
}
