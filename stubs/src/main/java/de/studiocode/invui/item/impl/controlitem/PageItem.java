// Stand-in for the InvUI library: turns the page of a paged GUI.
package de.studiocode.invui.item.impl.controlitem;

import de.studiocode.invui.gui.impl.SimplePagedItemsGUI;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;

public abstract class PageItem extends ControlItem<SimplePagedItemsGUI> {
    private final boolean forward;

    public PageItem(boolean forward) {
        this.forward = forward;
    }

    public void handleClick(ClickType clickType, Player player, InventoryClickEvent event) {
        if (clickType == ClickType.LEFT) {
            if (forward) getGui().goForward();
            else getGui().goBack();
        }
    }
}
