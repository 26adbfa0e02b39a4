// Stand-in for the Bukkit API: the sounds named by the plug-in.
package org.bukkit;

public enum Sound { ANVIL_BREAK, ANVIL_USE, CHICKEN_EGG_POP, ENDERMAN_TELEPORT, NOTE_PLING }
