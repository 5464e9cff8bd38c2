// Bukkit stand-in.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
    private final Block block;

    /**
     * Takes a block state, not a world and coordinates.
     */
    public Location(Object state) { block = new Block(state); }
    public Block getBlock() { return block; }
}
