// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.persistence.PersistentDataContainer;

public interface Entity {
    EntityType getType();

    PersistentDataContainer getPersistentDataContainer();
}
