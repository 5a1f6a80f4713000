/*
 * Passes a craft event to CraftingSQLite.runPassives, a package-private static method reachable
 * because both classes share this package.
 */
package com.garnorel.Handlers.Crafting;

import com.garnorel.Listeners.Crafting;
import com.garnorel.RaindropQuests;

import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.Inventory;

/**
 * Runs the crafting passives the player owns, read from settings.data.
 */
public class CraftingMySQL {
    private final RaindropQuests plugin;

    public CraftingMySQL(RaindropQuests plugin) {
        this.plugin = plugin;
    }

    public void CraftItemsMySQL(CraftItemEvent event, Inventory inventory, Crafting crafting) {
        CraftingSQLite.runPassives(plugin.settings.data, event, inventory, crafting);
    }
}
