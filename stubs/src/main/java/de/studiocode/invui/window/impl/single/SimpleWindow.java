// Stand-in for the InvUI library: shows a GUI to a player as an inventory. Clicks in it are
// cancelled and handed to the item in the clicked slot; then the window is drawn again.
package de.studiocode.invui.window.impl.single;

import de.studiocode.invui.gui.GUI;
import de.studiocode.invui.item.Item;

import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;

public class SimpleWindow {
    private static final Map<Inventory, SimpleWindow> WINDOWS = new WeakHashMap<>();
    private static final Listener LISTENER = new Listener() {
        @EventHandler
        public void onClick(InventoryClickEvent event) {
            SimpleWindow window = WINDOWS.get(event.getInventory());
            if (window == null) return;
            event.setCancelled(true);
            Item item = window.gui.getItem(event.getSlot());
            if (item != null) item.handleClick(event.getClick(), (Player) event.getWhoClicked(), event);
            window.draw();
        }

        @EventHandler
        public void onDrag(InventoryDragEvent event) {
            if (WINDOWS.containsKey(event.getInventory())) event.setCancelled(true);
        }
    };

    private final Player player;
    private final GUI gui;
    private final Inventory inventory;

    public SimpleWindow(Player player, String title, GUI gui) {
        this.player = player;
        this.gui = gui;
        this.inventory = Bukkit.createInventory(null, gui.getSize(), title);
    }

    public void show() {
        Bukkit.getPluginManager().registerEvents(LISTENER, null);
        WINDOWS.put(inventory, this);
        draw();
        player.openInventory(inventory);
    }

    private void draw() {
        for (int i = 0; i < gui.getSize(); i++) {
            Item item = gui.getItem(i);
            inventory.setItem(i, item == null ? null : item.getItemProvider().get());
        }
    }
}
