// Stand-in for the InvUI library: shows a list of items in its list slots, scrolled by lines of
// the GUI's width.
package de.studiocode.invui.gui.impl;

import de.studiocode.invui.item.Item;

import java.util.List;

public class SimpleScrollItemsGUI extends SimpleGUI {
    private final List<Item> items;
    private final int[] listSlots;
    private final int width;
    private int line;

    public SimpleScrollItemsGUI(int width, int height, List<Item> items, int... listSlots) {
        super(width, height);
        this.width = width;
        this.items = items;
        this.listSlots = listSlots;
    }

    public Item getItem(int index) {
        int at = indexIn(listSlots, index);
        if (at < 0) return super.getItem(index);
        int i = line * width + at;
        return i < items.size() ? items.get(i) : null;
    }

    public boolean canScroll(int lines) {
        int target = line + lines;
        return target >= 0 && target * width + listSlots.length - width < items.size();
    }

    public void scroll(int lines) {
        if (canScroll(lines)) line += lines;
    }
}
