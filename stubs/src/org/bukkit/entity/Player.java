// Stand-in for the server API's Player: what reaches it is printed behind its name.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {

    private final String name;
    public final Set<String> permissions = new HashSet<>();
    private ItemStack hand;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    @Override
    public boolean hasPermission(String permission) {
        // "*" grants every permission here; Bukkit gives it no such meaning.
        return permissions.contains("*") || permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        show(message);
    }

    public void sendMessage(BaseComponent component) {
        show(component.toPlainText() + " <" + component.getClickEvent().getValue() + ">");
    }

    public Player spigot() {
        return this;
    }

    public Object getLocation() {
        return this;
    }

    public void playSound(Object location, Sound sound, float volume, float pitch) {
        // Bukkit plays the sound at the location; this only prints its name.
        show("hears " + sound);
    }

    public ItemStack getItemInHand() {
        return hand;
    }

    public void setItemInHand(ItemStack item) {
        hand = item;
    }

    protected void show(String line) {
        Bukkit.getServer().say("[" + name + "] " + line);
    }
}
