/*
 * Checks six named passives for the crafter and calls the matching send method on the given
 * Crafting listener for each one owned. CraftItemsSQLite and CraftingMySQL differ only in which
 * store they pass to runPassives.
 */
package com.garnorel.Handlers.Crafting;

import com.garnorel.Database.Database;
import com.garnorel.Listeners.Crafting;
import com.garnorel.RaindropQuests;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.Inventory;

/**
 * Runs the crafting passives the player owns, read from settings.db.
 */
public class CraftingSQLite {
    private final RaindropQuests plugin;

    public CraftingSQLite(RaindropQuests plugin) {
        this.plugin = plugin;
    }

    public void CraftItemsSQLite(CraftItemEvent event, Inventory inventory, Crafting crafting) {
        runPassives(plugin.settings.db, event, inventory, crafting);
    }

    /** For each passive the crafter owns in store, its send method on crafting. */
    static void runPassives(Database store, CraftItemEvent event, Inventory inventory, Crafting crafting) {
        // getWhoClicked returns a HumanEntity, and the cast takes it to be a Player.
        Player player = (Player) event.getWhoClicked();
        // Each passive is checked on its own, so several can act on one craft, always in this
        // order from Bonus to Wood. Any non-zero status counts as owned.
        if (store.getPassiveStatus(player, "Bonus_Passive") != 0) crafting.bonusSend(event);
        if (store.getPassiveStatus(player, "Nether_Passive") != 0) crafting.netherSend(event, inventory);
        if (store.getPassiveStatus(player, "Diamond_Passive") != 0) crafting.diamondSend(event, inventory);
        if (store.getPassiveStatus(player, "Gold_Passive") != 0) crafting.goldSend(event, inventory);
        if (store.getPassiveStatus(player, "Iron_Passive") != 0) crafting.ironSend(event, inventory);
        if (store.getPassiveStatus(player, "Wood_Passive") != 0) crafting.woodSend(event, inventory);
    }
}
