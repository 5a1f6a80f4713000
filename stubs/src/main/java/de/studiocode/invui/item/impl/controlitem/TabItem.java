// Stand-in for the InvUI library: switches a tab GUI to one tab.
package de.studiocode.invui.item.impl.controlitem;

import de.studiocode.invui.gui.impl.SimpleTabGUI;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;

public abstract class TabItem extends ControlItem<SimpleTabGUI> {
    private final int tab;

    public TabItem(int tab) {
        this.tab = tab;
    }

    public void handleClick(ClickType clickType, Player player, InventoryClickEvent event) {
        if (clickType == ClickType.LEFT) getGui().showTab(tab);
    }
}
