/*
 * Wraps one ItemStack and its ItemMeta so that name and lore can be set in a chain. Bukkit's
 * getItemMeta hands out a copy, so the edits reach the stack only when build() writes the meta
 * back.
 */
package net.priberex.lobbysystem;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds the hotbar and menu items. The setters chain, and build() returns the item.
 */
public class ItemBuilder {

    private ItemStack item;
    private ItemMeta meta;

    public ItemBuilder(Material material) {
        // The one-argument form makes a single item with damage value 0.
        this(material, 1, (short) 0);
    }

    public ItemBuilder(Material material, int amount, short damage) {
        item = new ItemStack(material, amount, damage);
        meta = item.getItemMeta();
    }

    public ItemBuilder setName(String name) {
        meta.setDisplayName(name);
        return this;
    }

    public ItemBuilder setLore(List<String> lore) {
        meta.setLore(lore);
        return this;
    }

    public ItemStack build() {
        item.setItemMeta(meta);
        return item;
    }
}
