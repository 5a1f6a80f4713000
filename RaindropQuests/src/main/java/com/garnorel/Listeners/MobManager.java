/*
 * Marks each mob spawned by a spawner with a "spawner" string entry in its persistent data, under
 * a key namespaced to this plugin.
 */
package com.garnorel.Listeners;

import com.garnorel.RaindropQuests;

import org.bukkit.NamespacedKey;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.SpawnerSpawnEvent;
import org.bukkit.persistence.PersistentDataType;

public class MobManager implements Listener {
    private final RaindropQuests plugin;

    public MobManager(RaindropQuests plugin) {
        this.plugin = plugin;
    }
    @EventHandler
    public void onEntitySpawn(SpawnerSpawnEvent event) {
        // The entry is set on every spawner spawn and always holds "s".
        event.getEntity().getPersistentDataContainer().set(new NamespacedKey(plugin, "spawner"), PersistentDataType.STRING, "s");
    }

}
