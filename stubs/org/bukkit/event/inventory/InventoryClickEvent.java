// Bukkit stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    private final Player whoClicked;
    private final Inventory inventory;
    private final int slot;
    private final ItemStack cursor;
    private final InventoryAction action;
    private boolean cancelled;

    public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot, ItemStack cursor, InventoryAction action) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.slot = slot;
        this.cursor = cursor;
        this.action = action;
    }

    public Player getWhoClicked() { return whoClicked; }
    /**
     * Returns the event itself, not an InventoryView.
     */
    public InventoryClickEvent getView() { return this; }
    public Inventory getTopInventory() { return inventory; }
    /**
     * Always the top inventory; Bukkit may give the bottom one or null.
     */
    public Inventory getClickedInventory() { return inventory; }
    public int getSlot() { return slot; }
    public ItemStack getCurrentItem() { return inventory.getItem(slot); }
    public ItemStack getCursor() { return cursor; }
    public InventoryAction getAction() { return action; }
    /**
     * Derived from the action rather than passed in.
     */
    public ClickType getClick() { return action == InventoryAction.HOTBAR_SWAP ? ClickType.NUMBER_KEY : ClickType.LEFT; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
