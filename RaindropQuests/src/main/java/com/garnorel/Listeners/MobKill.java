package com.garnorel.Listeners;

import com.garnorel.RaindropQuests;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.persistence.PersistentDataType;

/**
 * Counts a player's kills by mob type; mobs that MobManager marked as spawned by a spawner do not
 * count.
 */
public class MobKill implements Listener {
    private final RaindropQuests plugin;

    public MobKill(RaindropQuests plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        Player killer = event.getEntity().getKiller();
        // Deaths without a player killer and mobs tagged with this plug-in's "spawner" key are not
        // counted.
        if (killer == null || event.getEntity().getPersistentDataContainer()
                .has(new NamespacedKey(plugin, "spawner"), PersistentDataType.STRING)) return;
        // Kills are keyed by the player's UUID string and the entity type's enum name, for example
        // ZOMBIE.
        plugin.settings.store().addKill(killer.getUniqueId().toString(), event.getEntity().getType().name());
    }
}
