/*
 * Lets a player who drops a totem from the cursor onto an empty barrel slot have a copy placed
 * there, while the cursor keeps its stack because the click is cancelled. Each player has at most
 * one such link, held per UUID in an in-memory map. Barrel clicks are filtered in order: the
 * owner's click on their slot deletes the copy and unlinks it, other linked slots are locked, and
 * double-click collection is blocked in barrels holding links. Resurrection, quitting and plugin
 * shutdown each clear the copy from its barrel.
 */
package me.welmerel.totemBarrelPlugin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Barrel;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityResurrectEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class TotemBarrelPlugin extends JavaPlugin implements Listener {

    // Barrel slot holding a copy of a player's totem
    private static class LinkedTotem {
        final Location barrelLocation;
        final int barrelSlot;
        LinkedTotem(Location barrelLocation, int barrelSlot) {
            this.barrelLocation = barrelLocation;
            this.barrelSlot = barrelSlot;
        }
    }

    /**
     * Keyed by player UUID, so a player holds one link at a time; a new copy is only placed when
     * the player has no entry. Entries live only in memory.
     */
    private final Map<UUID, LinkedTotem> linkedTotems = new HashMap<>();

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
    }

    @Override
    public void onDisable() {
        // Clears the barrel copies so they do not outlive the map that tracks them.
        linkedTotems.values().forEach(this::removeBarrelTotem);
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onInventoryClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        Inventory topInv = event.getView().getTopInventory();

        if (topInv.getType() != InventoryType.BARREL) {
            return;
        }
        // A view can report type BARREL without a placed barrel behind it; such views are ignored
        // because no block location exists to link against.
        if (!(topInv.getHolder() instanceof Barrel)) {
            return;
        }

        Location barrelLoc = ((Barrel) topInv.getHolder()).getLocation();
        ItemStack current = event.getCurrentItem();
        ItemStack cursor = event.getCursor();

        LinkedTotem link = linkedTotems.get(player.getUniqueId());
        // Clicking the linked slot removes the copy and unlinks it
        if (link != null && link.barrelLocation.equals(barrelLoc)) {
            // Slot numbers overlap between the barrel grid and the player's own inventory, so the
            // clicked inventory must be the barrel for the slot to match.
            if (event.getClickedInventory() == topInv && event.getSlot() == link.barrelSlot) {
                event.setCancelled(true);
                topInv.setItem(link.barrelSlot, null);
                linkedTotems.remove(player.getUniqueId());
                player.updateInventory();
                return;
            }
        }

        // Copies linked to any player cannot be taken out of the barrel
        if (event.getClickedInventory() == topInv && isLinkedSlot(barrelLoc, event.getSlot())) {
            event.setCancelled(true);
            player.updateInventory();
            return;
        }
        // A double-click gathers matching items from the whole view and could pull a linked copy
        // out, so it is refused in any barrel that holds at least one link.
        if (event.getAction() == InventoryAction.COLLECT_TO_CURSOR && hasLinkedSlot(barrelLoc)) {
            event.setCancelled(true);
            player.updateInventory();
            return;
        }

        // Dropping a totem into an empty slot places a copy and links it
        if (link == null && event.getClickedInventory() == topInv) {
            // Example: with a totem on the cursor and barrel slot 5 empty, a clone goes into slot
            // 5 and slot 5 is recorded for this player.
            if (isTotem(cursor) && (current == null || current.getType() == Material.AIR)) {
                event.setCancelled(true);
                int barrelSlot = event.getSlot();
                topInv.setItem(barrelSlot, cursor.clone());
                linkedTotems.put(player.getUniqueId(),
                        new LinkedTotem(barrelLoc, barrelSlot));

                player.updateInventory();
                return;
            }
        }

        // Block hotbar swaps inside the linked barrel
        if (link != null && link.barrelLocation.equals(barrelLoc)) {
            // Matched by name so any click type whose name contains NUMBER_KEY counts as a hotbar
            // swap.
            if (event.getClick().name().contains("NUMBER_KEY") && event.getClickedInventory() == topInv) {
                event.setCancelled(true);
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onResurrect(EntityResurrectEvent event) {
        if (!(event.getEntity() instanceof Player)) return;
        Player p = (Player) event.getEntity();
        UUID uuid = p.getUniqueId();
        LinkedTotem link = linkedTotems.get(uuid);
        if (link == null) {
            return;
        }

        // The barrel copy and the link are removed in a task run by the scheduler, not inside the
        // event itself.
        Bukkit.getScheduler().runTask(this, new Runnable() {
            @Override
            public void run() {
                removeBarrelTotem(link);
                linkedTotems.remove(uuid);
            }
        });
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        UUID uuid = event.getPlayer().getUniqueId();
        LinkedTotem link = linkedTotems.get(uuid);
        if (link != null) {
            removeBarrelTotem(link);
            linkedTotems.remove(uuid);
        }
    }

    private void removeBarrelTotem(LinkedTotem link) {
        if (link == null) return;
        if (link.barrelLocation == null) return;

        Block block = link.barrelLocation.getBlock();
        // Only clears the slot when the block is still a barrel and the slot still holds a totem,
        // so an item that has since replaced the copy is left alone.
        if (block.getState() instanceof Barrel) {
            Barrel barrel = (Barrel) block.getState();
            Inventory inv = barrel.getInventory();

            ItemStack item = inv.getItem(link.barrelSlot);
            if (isTotem(item)) {
                inv.setItem(link.barrelSlot, null);
            }
        }
    }

    /**
     * Scans every link, so the cost grows with the number of linked players.
     */
    private boolean isLinkedSlot(Location barrelLoc, int slot) {
        for (LinkedTotem l : linkedTotems.values()) {
            if (l.barrelLocation.equals(barrelLoc) && l.barrelSlot == slot) {
                return true;
            }
        }
        return false;
    }

    /**
     * True if any player has a link in this barrel, whatever the slot.
     */
    private boolean hasLinkedSlot(Location barrelLoc) {
        for (LinkedTotem l : linkedTotems.values()) {
            if (l.barrelLocation.equals(barrelLoc)) {
                return true;
            }
        }
        return false;
    }

    private boolean isTotem(ItemStack item) {
        return (item != null && item.getType() == Material.TOTEM_OF_UNDYING);
    }
}
