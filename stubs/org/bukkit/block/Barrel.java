// Bukkit stand-in.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public class Barrel {
    /**
     * The location's block yields this barrel as its state.
     */
    private final Location location = new Location(this);
    private final Inventory inventory = new Inventory(InventoryType.BARREL, this);

    public Location getLocation() { return location; }
    public Inventory getInventory() { return inventory; }
}
