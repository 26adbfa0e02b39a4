// Stand-in for the Bukkit API: the effects named by the plug-in.
package org.bukkit;

public enum Effect { HEART, COLOURED_DUST, MOBSPAWNER_FLAMES, CLOUD, VILLAGER_THUNDERCLOUD, ENDER_SIGNAL }
