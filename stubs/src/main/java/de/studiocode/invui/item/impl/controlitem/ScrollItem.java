// Stand-in for the InvUI library: scrolls a scroll GUI by a number of lines.
package de.studiocode.invui.item.impl.controlitem;

import de.studiocode.invui.gui.impl.SimpleScrollItemsGUI;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;

public abstract class ScrollItem extends ControlItem<SimpleScrollItemsGUI> {
    private final int scroll;

    public ScrollItem(int scroll) {
        this.scroll = scroll;
    }

    public void handleClick(ClickType clickType, Player player, InventoryClickEvent event) {
        if (clickType == ClickType.LEFT) getGui().scroll(scroll);
    }
}
