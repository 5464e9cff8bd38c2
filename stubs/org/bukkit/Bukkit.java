// Bukkit stand-in.
package org.bukkit;

public final class Bukkit {
    private static final Server server = new Server();

    public static Server getServer() { return server; }
    /**
     * Returns the server itself, not a BukkitScheduler.
     */
    public static Server getScheduler() { return server; }
}
