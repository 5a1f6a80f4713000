// Stand-in for the InvUI library: shows one of several GUIs (tabs) in its list slots.
package de.studiocode.invui.gui.impl;

import de.studiocode.invui.gui.GUI;
import de.studiocode.invui.item.Item;

import java.util.List;

public class SimpleTabGUI extends SimpleGUI {
    private final List<GUI> tabs;
    private final int[] listSlots;
    private int currentTab;

    public SimpleTabGUI(int width, int height, List<GUI> tabs, int[] listSlots) {
        super(width, height);
        this.tabs = tabs;
        this.listSlots = listSlots;
    }

    public Item getItem(int index) {
        int at = indexIn(listSlots, index);
        if (at < 0) return super.getItem(index);
        GUI tab = tabs.get(currentTab);
        return at < tab.getSize() ? tab.getItem(at) : null;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void showTab(int tab) {
        // An index outside the tab list is ignored here, where InvUI's tab GUI throws an
        // IllegalArgumentException.
        if (tab >= 0 && tab < tabs.size()) currentTab = tab;
    }
}
