/*
 * Drives the plugin through the stub server. Each test starts servers for version tags, types
 * console and player lines, advances ticks and counts matching lines in the newest server's log.
 * Before every test, config.yml is deleted so reads fall back to the bundled defaults, and a local
 * update server answering "1.0" for resource 61163 is started. Each start replaces the server, so
 * see counts only what the newest one logged, while edits to config.yml carry over to later
 * starts.
 */
package net.telsalor.booknews;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

import update.UpdateServer;

public class MainTest {

    private static final File CONFIG = new File("plugins/BookNews/config.yml");
    private Server server;

    @Before
    public void clean() throws Exception {
        CONFIG.delete();
        updates("1.0");
    }

    private void updates(String version) throws Exception {
        int port = UpdateServer.start(0, "61163", version).getAddress().getPort();
        System.setProperty("booknews.update-url", "http://127.0.0.1:" + port);
    }

    private void start(String version, String... lines) throws Exception {
        server = Server.start(version, "PlaceholderAPI");
        type(lines);
    }

    private void type(String... lines) {
        for (String line : lines) {
            server.line(line);
        }
    }

    private void see(long times, String text) {
        assertEquals(text, times, server.log.stream().filter(line -> line.contains(text)).count());
    }

    private void edit(String from, String to) throws Exception {
        // Rewrites config.yml on disk, replacing every occurrence of from; the tests restart the
        // server or type /booknews reload after an edit.
        Files.write(CONFIG.toPath(), new String(Files.readAllBytes(CONFIG.toPath())).replace(from, to).getBytes());
    }

    @Test
    public void enable() throws Exception {
        start("v1_14_R1");
        edit("&8[&6BookNews&8] ", "[Mine] ");
        start("v1_14_R1", "/booknews news");
        see(1, "[Mine] ");
        start("v1_15_R1");
        see(1, "BookNews§4 Your current version v1_15_R1 is not supported!");
        start("none");
        see(1, "Something went wrong!");
    }

    @Test
    public void news() throws Exception {
        start("v1_14_R1", "join Ann booknews.news", "join Bob", "Ann /news", "Bob /news");
        // Pages print as a list, hence the "[" before the first page.
        see(1, "[Ann] opens the book §6News by §aAdmin: [§lHello Ann!");
        see(0, "[Bob] opens");
        see(2, "hears");
        see(1, "[Bob] §cYou do not have permission!");
    }

    @Test
    public void join() throws Exception {
        start("v1_14_R1", "join Cid");
        // The join book is expected 60 ticks after the join: none at tick 59, one at tick 60.
        server.tick(59);
        see(0, "[Cid] opens");
        server.tick(1);
        // With always: false, a second join by Cid is expected not to open the book again.
        type("join Cid");
        server.tick(60);
        see(1, "[Cid] opens");
        edit("always: false", "always: true");
        type("/booknews reload", "join Cid");
        server.tick(60);
        see(2, "[Cid] opens");
        // The match includes the next line's indent and "a", so only an enable key directly above
        // a key starting with a is switched.
        edit("enable: true\n  a", "enable: false\n  a");
        type("/booknews reload", "join Dan");
        server.tick(60);
        see(0, "[Dan] opens");
    }

    @Test
    public void adminNews() throws Exception {
        start("v1_14_R1", "join Eve");
        server.tick(60);
        // /booknews news is expected to make Eve's next join open the book again.
        type("/booknews news", "join Eve");
        server.tick(60);
        see(2, "[Eve] opens");
    }

    @Test
    public void reload() throws Exception {
        start("v1_14_R1", "join Fay *");
        edit("&8[&6BookNews&8] ", "[New] ");
        edit("&6News", "Extra");
        type("/booknews reload", "/booknews news", "Fay /news");
        see(1, "[New] §aMade it");
        see(1, "[Fay] opens the book Extra");
    }

    @Test
    public void adminErrors() throws Exception {
        // A capitalised Reload is expected to be rejected, and booknews.admin alone not to allow
        // /booknews news.
        start("v1_14_R1", "/booknews", "/booknews Reload", "join Gus booknews.admin", "Gus /booknews news");
        see(1, "/booknews <reload|news>");
        see(1, "Invalid Subcommand!");
        see(1, "[Gus] §cYou do not have permission!");
    }

    @Test
    public void everyVersion() throws Exception {
        for (String version : new String[] {"v1_8_R1", "v1_8_R2", "v1_8_R3", "v1_9_R1", "v1_9_R2", "v1_10_R1",
            "v1_11_R1", "v1_12_R1", "v1_13_R1", "v1_13_R2", "v1_14_R1"}) {
            // Each tag gets a fresh server and log, so every version must open the book exactly
            // once.
            start(version, "join Hal *", "Hal /news");
            see(1, "[Hal] opens the book");
        }
    }

    @Test
    public void invalidSound() throws Exception {
        start("v1_14_R1", "join Ivy *");
        edit("ENTITY_PLAYER_LEVELUP", "NOPE");
        type("/booknews reload", "Ivy /news");
        see(1, "NOPE is not a valid sound type!");
        see(1, "[Ivy] opens the book");
    }

    @Test
    public void updateCheck() throws Exception {
        start("v1_14_R1");
        see(1, "BookNews is fully updated.");
        updates("2.0");
        start("v1_14_R1");
        see(1, "Currently Version: 1.0");
        see(1, "Lastest Version: 2.0");
        // The URL points at local port 1, where the test expects the check to fail.
        System.setProperty("booknews.update-url", "http://127.0.0.1:1");
        start("v1_14_R1");
        see(1, "Failed to check for an update on spigot.");
    }

    @Test
    public void adminJoin() throws Exception {
        start("v1_14_R1", "join Jo *");
        server.tick(40);
        updates("2.0");
        type("join Lea booknews.admin", "join Max");
        // Lea joins at tick 40. No notice is expected at tick 79 or 80, and one after the
        // one-second wait, for Lea only, since Max lacks booknews.admin.
        server.tick(39);
        see(0, "updated version");
        server.tick(1);
        see(0, "updated version");
        Thread.sleep(1000);
        see(1, "[Lea] §8[§6BookNews§8] §aYou do not have the most updated version of BookNews (v2.0)!");
        see(1, "[Lea] Click me to get the lastest version! <https://www.spigotmc.org/resources/booknews.61163/>");
        see(1, "updated version");
    }
}
