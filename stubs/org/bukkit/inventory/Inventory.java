// Bukkit stand-in.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class Inventory {
    /**
     * Always 27 slots, whatever the type.
     */
    private final ItemStack[] items = new ItemStack[27];
    private final InventoryType type;
    private final Object holder;

    public Inventory(InventoryType type, Object holder) {
        this.type = type;
        this.holder = holder;
    }

    public InventoryType getType() { return type; }
    public Object getHolder() { return holder; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }
}
