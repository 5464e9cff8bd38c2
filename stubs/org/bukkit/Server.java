// Bukkit stand-in.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import org.bukkit.block.Barrel;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityResurrectEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

// The server, its plugin manager and its scheduler in one.
public class Server {
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Runnable> tasks = new ArrayList<>();

    /**
     * Returns itself rather than a separate PluginManager.
     */
    public Server getPluginManager() { return this; }
    /**
     * Ignores the plugin argument.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    /**
     * Queues the task for the end of the current callEvent, not for a later tick.
     */
    public void runTask(JavaPlugin plugin, Runnable task) { tasks.add(task); }

    public void callEvent(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
        while (!tasks.isEmpty()) tasks.remove(0).run();
    }

    // Loads the plugin that plugin.yml names, then plays the actions at one barrel typed on standard input.
    public static void main(String[] args) throws Exception {
        Properties yml = new Properties();
        yml.load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getConstructor().newInstance();
        plugin.onEnable();
        Inventory barrel = new Barrel().getInventory();
        Map<String, Player> players = new HashMap<>();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            Player player = players.computeIfAbsent(words[0], name -> new Player());
            Object event = words[0].equals("stop") ? null : words[1].equals("resurrect") ? new EntityResurrectEvent(player)
                    : words[1].equals("quit") ? new PlayerQuitEvent(player)
                    : new InventoryClickEvent(player, barrel, Integer.parseInt(words[2]),
                            words.length > 3 ? new ItemStack(Material.valueOf(words[3])) : null,
                            InventoryAction.valueOf(words[1]));
            if (event == null) plugin.onDisable(); else Bukkit.getServer().callEvent(event);
            StringBuilder out = new StringBuilder("barrel:");
            for (int slot = 0; slot < 27; slot++) {
                if (barrel.getItem(slot) != null) out.append(' ').append(slot);
            }
            boolean cancelled = event instanceof InventoryClickEvent && ((InventoryClickEvent) event).isCancelled();
            System.out.println((cancelled ? "cancelled, " : "") + out);
        }
    }
}
