// Stand-in for the Bukkit API: the colours of leather armour named by the plug-in.
package org.bukkit;

public enum Color { MAROON, PURPLE, YELLOW, WHITE, ORANGE }
