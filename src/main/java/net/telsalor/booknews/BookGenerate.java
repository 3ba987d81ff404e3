/*
 * Shows a player the configured book without leaving it in their inventory. onOpen builds a
 * written book from Book.title, Book.author and Book.pages, running each text through color. It
 * briefly puts the book in the player's hand and passes a one-byte buffer holding 0 to
 * Main.sendPacket. It then restores the held item and calls admin.Sound's playerSound.
 */
package net.telsalor.booknews;

import admin.Sound;

import java.util.ArrayList;
import java.util.List;

import io.netty.buffer.Unpooled;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

public class BookGenerate {

    protected final Main plugin;

    public BookGenerate(Main plugin) {
        this.plugin = plugin;
    }

    public void onOpen(Player p) {
        ItemStack book = new ItemStack(Material.WRITTEN_BOOK);
        BookMeta meta = (BookMeta) book.getItemMeta();
        meta.setTitle(color(p, plugin.getConfig().getString("Book.title")));
        meta.setAuthor(color(p, plugin.getConfig().getString("Book.author")));
        List<String> pages = new ArrayList<>();
        for (String page : plugin.getConfig().getStringList("Book.pages")) {
            pages.add(color(p, page));
        }
        meta.setPages(pages);
        book.setItemMeta(meta);

        // The client opens the book in the hand that the packet names (0 = main hand), so the
        // book is held only while the packet is sent.
        ItemStack held = p.getItemInHand();
        p.setItemInHand(book);
        Main.sendPacket(p, Unpooled.buffer().writeByte(0));
        p.setItemInHand(held);

        new Sound(plugin).playerSound(p);
    }


    private String color(Player p, String arg) {
        // Placeholders are filled before colors are translated, so "&a%player_name%" for Ann
        // becomes "&aAnn" and then "§aAnn". The plugin.PlaceholderAPI flag is read on every call.
        if (plugin.PlaceholderAPI) {
            arg = PlaceholderAPI.setPlaceholders(p, arg);
        }
        return ChatColor.translateAlternateColorCodes('&', arg);
    }
}
