// Stand-in for the InvUI library: a grid of items.
package de.studiocode.invui.gui;

import de.studiocode.invui.item.Item;

public interface GUI {
    int getSize();

    Item getItem(int index);

    void setItem(int index, Item item);

    void addItems(Item... items);
}
