// Stand-in for the InvUI library: an item that controls the GUI it sits in.
package de.studiocode.invui.item.impl.controlitem;

import de.studiocode.invui.gui.GUI;
import de.studiocode.invui.item.ItemProvider;
import de.studiocode.invui.item.impl.BaseItem;

public abstract class ControlItem<G extends GUI> extends BaseItem {
    private G gui;

    public abstract ItemProvider getItemProvider(G gui);

    public ItemProvider getItemProvider() {
        return getItemProvider(gui);
    }

    public G getGui() {
        return gui;
    }

    @SuppressWarnings("unchecked")
    public void setGui(GUI gui) {
        this.gui = (G) gui;
    }
}
