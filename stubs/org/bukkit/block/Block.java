// Bukkit stand-in.
package org.bukkit.block;

public class Block {
    private final Object state;

    public Block(Object state) { this.state = state; }
    /**
     * Returns the same stored object each time, not a fresh snapshot.
     */
    public Object getState() { return state; }
}
