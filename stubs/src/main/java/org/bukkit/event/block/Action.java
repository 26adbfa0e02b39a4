// Stand-in for the Bukkit API: what a PlayerInteractEvent was.
package org.bukkit.event.block;

public enum Action { RIGHT_CLICK_AIR, PHYSICAL }
