// Bukkit stand-in.
package org.bukkit.event.entity;

/**
 * Cannot be cancelled here, unlike Bukkit's event.
 */
public class EntityResurrectEvent {
    private final Object entity;

    public EntityResurrectEvent(Object entity) { this.entity = entity; }
    public Object getEntity() { return entity; }
}
