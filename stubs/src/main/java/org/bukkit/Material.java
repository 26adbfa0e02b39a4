// Stand-in for the Bukkit API: the materials named by the plug-in and the README's example.
package org.bukkit;

public enum Material {
    BARRIER, CHEST, COMMAND, COMPASS, DIAMOND_BOOTS, DIAMOND_SWORD, GOLD_BLOCK, GRASS, INK_SACK,
    LEATHER_BOOTS, NETHER_STAR, SKULL_ITEM, STAINED_GLASS_PANE, TNT;

    /** null for an unknown name. */
    public static Material getMaterial(String name) {
        for (Material m : values()) {
            if (m.name().equals(name)) return m;
        }
        return null;
    }
}
