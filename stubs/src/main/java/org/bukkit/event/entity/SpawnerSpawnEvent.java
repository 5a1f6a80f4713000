// Stand-in for the Bukkit API: a mob spawner spawned an entity.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class SpawnerSpawnEvent extends Event {
    private final Entity entity;

    public SpawnerSpawnEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
