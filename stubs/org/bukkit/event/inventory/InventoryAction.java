// Bukkit stand-in.
package org.bukkit.event.inventory;

/**
 * Only four of Bukkit's actions.
 */
public enum InventoryAction { PICKUP_ALL, PLACE_ALL, COLLECT_TO_CURSOR, HOTBAR_SWAP }
