// Bukkit stand-in.
package org.bukkit.entity;

import java.util.UUID;

public class Player {
    private final UUID uniqueId = UUID.randomUUID();

    public UUID getUniqueId() { return uniqueId; }
    // No client to resend the inventory to.
    public void updateInventory() { }
}
