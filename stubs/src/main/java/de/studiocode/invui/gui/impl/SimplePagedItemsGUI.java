// Stand-in for the InvUI library: shows a list of items a page at a time in its list slots.
package de.studiocode.invui.gui.impl;

import de.studiocode.invui.item.Item;

import java.util.List;

public class SimplePagedItemsGUI extends SimpleGUI {
    private final List<Item> items;
    private final int[] listSlots;
    private int page;

    public SimplePagedItemsGUI(int width, int height, List<Item> items, int... listSlots) {
        super(width, height);
        this.items = items;
        this.listSlots = listSlots;
    }

    public Item getItem(int index) {
        int at = indexIn(listSlots, index);
        if (at < 0) return super.getItem(index);
        int i = page * listSlots.length + at;
        return i < items.size() ? items.get(i) : null;
    }

    public int getCurrentPage() {
        return page;
    }

    public int getPageAmount() {
        return Math.max(1, (items.size() + listSlots.length - 1) / listSlots.length);
    }

    public void goForward() {
        if (page + 1 < getPageAmount()) page++;
    }

    public void goBack() {
        if (page > 0) page--;
    }
}
