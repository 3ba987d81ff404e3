// Stand-in for the server API's ItemStack; the only material is the written book.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.BookMeta;

public class ItemStack {

    private BookMeta meta = new BookMeta();

    public ItemStack(Material type) {
    }

    public BookMeta getItemMeta() {
        return meta;
    }

    public void setItemMeta(BookMeta meta) {
        this.meta = meta;
    }
}
