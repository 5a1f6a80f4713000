// Stand-in for the InvUI library: a GUI whose slots hold fixed items.
package de.studiocode.invui.gui.impl;

import de.studiocode.invui.gui.GUI;
import de.studiocode.invui.item.Item;
import de.studiocode.invui.item.impl.controlitem.ControlItem;

public class SimpleGUI implements GUI {
    private final Item[] slots;

    public SimpleGUI(int width, int height) {
        slots = new Item[width * height];
    }

    public int getSize() {
        return slots.length;
    }

    public Item getItem(int index) {
        return slots[index];
    }

    public void setItem(int index, Item item) {
        if (item instanceof ControlItem<?> control) control.setGui(this);
        slots[index] = item;
    }

    public void addItems(Item... items) {
        for (Item item : items) {
            for (int i = 0; i < slots.length; i++) {
                if (slots[i] == null) {
                    setItem(i, item);
                    break;
                }
            }
        }
    }

    /** The position of index in slotList, or -1. */
    static int indexIn(int[] slotList, int index) {
        for (int i = 0; i < slotList.length; i++) {
            if (slotList[i] == index) return i;
        }
        return -1;
    }
}
