// Stand-in for the Bukkit API: a titled row of item slots.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class Inventory {
    private final ItemStack[] items;
    private final String name;

    public Inventory(int size, String name) {
        this.items = new ItemStack[size];
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public void clear() {
        Arrays.fill(items, null);
    }

    /** The filled slots as "slot item", for the console. */
    public String describe(int from, int to) {
        return IntStream.range(from, to).filter(i -> items[i] != null).mapToObj(i -> i + " " + items[i]).collect(Collectors.joining(", "));
    }
}
