/*
 * On a right click inside settings.inv, the clicked slot is looked up with getPassiveAt. When it
 * holds a passive, a new SQLiteHandler or MySQLHandler, picked by dbType, is built from the event,
 * the plugin and that passive.
 */
package com.garnorel.Listeners;

import com.garnorel.Handlers.Passives.MySQLHandler;
import com.garnorel.Handlers.Passives.SQLiteHandler;
import com.garnorel.RaindropQuests;
import com.garnorel.Settings.Settings;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps items in the settings.inv menu fixed and routes right clicks to the passive handlers with
 * the passive shown in the clicked slot.
 */
@Deprecated
public class InventoryClick implements Listener {
    private final Settings settings;
    private final RaindropQuests plugin;

    @Deprecated
    public InventoryClick(RaindropQuests plugin, Settings settings) {
        this.plugin = plugin;
        this.settings = settings;
    }

    @EventHandler
    @Deprecated
    public void onInventoryClick(InventoryClickEvent e) {

        // Cancelling comes right after the menu check, so right clicks on empty or passive-less
        // slots are still blocked.
        if (e.getClick().equals(ClickType.RIGHT)) {
            if (!e.getInventory().equals(settings.inv)) return;
            e.setCancelled(true);
            ItemStack clickedItem = e.getCurrentItem();
            if (clickedItem == null || clickedItem.getType().isAir()) return;
            if (plugin.settings.getPassiveAt(e.getSlot()) == null) return;
            if (plugin.settings.dbType.equalsIgnoreCase("SQLite")) {
                // The handler is created and not kept; only its constructor is called here.
                new SQLiteHandler(e, plugin, plugin.settings.getPassiveAt(e.getSlot()));
            } else {
                new MySQLHandler(e, plugin, plugin.settings.getPassiveAt(e.getSlot()));
            }
        }
        else if (e.getClick().equals(ClickType.RIGHT) && e.getInventory().equals(settings.inv)) {
            e.setCancelled(true);
        }
        else if (e.getInventory().equals(settings.inv)) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    @Deprecated
    public void onInventoryClick(InventoryDragEvent e) {
        // Drags into the menu are cancelled the same way.
        if (!e.getInventory().equals(settings.inv)) return;
        e.setCancelled(true);
    }


}
