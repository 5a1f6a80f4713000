/*
 * Builds InvUI menus for the rank prefix and suffix items: a tabbed menu over tier sub-menus, and
 * scrolled or paged lists. Every menu is 9 wide and 6 high, content fills LIST_SLOTS, and control
 * items are placed by slot index in the bottom row. The prefix and suffix entry points only widen
 * their lists to Item and share one scroll builder and one paged builder. Control icons come from
 * plugin.misc, so Misc must already be built.
 */
package com.garnorel.RainingRanks.GUI;

import com.garnorel.RaindropQuests;
import com.garnorel.RainingRanks.LuckPerms.PrefixItem;
import com.garnorel.RainingRanks.LuckPerms.SuffixItem;

import de.studiocode.invui.gui.GUI;
import de.studiocode.invui.gui.impl.SimplePagedItemsGUI;
import de.studiocode.invui.gui.impl.SimpleScrollItemsGUI;
import de.studiocode.invui.gui.impl.SimpleTabGUI;
import de.studiocode.invui.item.Item;
import de.studiocode.invui.item.ItemProvider;
import de.studiocode.invui.item.ItemWrapper;
import de.studiocode.invui.item.impl.controlitem.PageItem;
import de.studiocode.invui.item.impl.controlitem.ScrollItem;
import de.studiocode.invui.item.impl.controlitem.TabItem;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import org.bukkit.Material;

/**
 * Lays out the rank menus, six rows high: the items in the top five rows, the controls in the
 * bottom row (nine tab buttons, or back and forward at its ends).
 */
public class GUIManager {
    /**
     * Slots 0 to 44 are the first five rows of a row-major 9×6 grid, so slot 45 is the bottom-left
     * corner and slot 53 the bottom-right.
     */
    private static final int[] LIST_SLOTS = IntStream.range(0, 45).toArray();
    private final RaindropQuests plugin;

    public GUIManager(RaindropQuests plugin) {
        this.plugin = plugin;
    }

    public GUI getTabbedGUI(List<GUI> tabs) {
        SimpleTabGUI gui = new SimpleTabGUI(9, 6, tabs, LIST_SLOTS);
        // Only the first nine tabs get a button because the bottom row has nine slots (45 to 53).
        // With twelve tabs, tabs 10 to 12 exist but have no button to open them.
        for (int i = 0; i < tabs.size() && i < 9; i++) {
            int tab = i;
            gui.setItem(45 + i, new TabItem(tab) {
                @Override
                public ItemProvider getItemProvider(SimpleTabGUI gui) {
                    // The selected tab's button is enchanted and the others are plain. Labels are
                    // one-based, so tab index 0 shows as Tier 1.
                    return gui.getCurrentTab() == tab
                            ? new ItemWrapper(plugin.misc.createGuiItemEnchanted(Material.PAPER, "Tier " + (tab + 1), List.of()))
                            : control(Material.PAPER, "Tier " + (tab + 1));
                }
            });
        }
        return gui;
    }

    public GUI getPrefixScrolledGUI(List<PrefixItem> items) {
        // Copying into a new list gives the element type the builder takes, because a
        // List<PrefixItem> is not a List<Item>.
        return getScrolledGUI(new ArrayList<>(items));
    }

    public GUI getSuffixScrolledGUI(List<SuffixItem> items) {
        return getScrolledGUI(new ArrayList<>(items));
    }

    public GUI getPrefixPagedGUI(List<PrefixItem> items) {
        return getPagedGUI(new ArrayList<>(items));
    }

    public GUI getSuffixPagedGUI(List<SuffixItem> items) {
        return getPagedGUI(new ArrayList<>(items));
    }

    private GUI getScrolledGUI(List<Item> items) {
        SimpleScrollItemsGUI gui = new SimpleScrollItemsGUI(9, 6, items, LIST_SLOTS);
        // -1 scrolls back one step and 1 scrolls forward one step; the two arrows sit at the ends
        // of the bottom row.
        gui.setItem(45, new ScrollItem(-1) {
            @Override
            public ItemProvider getItemProvider(SimpleScrollItemsGUI gui) {
                return control(Material.ARROW, "Scroll up");
            }
        });
        gui.setItem(53, new ScrollItem(1) {
            @Override
            public ItemProvider getItemProvider(SimpleScrollItemsGUI gui) {
                return control(Material.ARROW, "Scroll down");
            }
        });
        return gui;
    }

    private GUI getPagedGUI(List<Item> items) {
        SimplePagedItemsGUI gui = new SimplePagedItemsGUI(9, 6, items, LIST_SLOTS);
        gui.setItem(45, new PageItem(false) {
            @Override
            public ItemProvider getItemProvider(SimplePagedItemsGUI gui) {
                // The current page is zero-based and shown plus one, so the first of three pages
                // reads (1/3).
                return control(Material.ARROW, "Previous page (" + (gui.getCurrentPage() + 1) + "/" + gui.getPageAmount() + ")");
            }
        });
        gui.setItem(53, new PageItem(true) {
            @Override
            public ItemProvider getItemProvider(SimplePagedItemsGUI gui) {
                return control(Material.ARROW, "Next page (" + (gui.getCurrentPage() + 1) + "/" + gui.getPageAmount() + ")");
            }
        });
        return gui;
    }

    private ItemProvider control(Material material, String name) {
        return new ItemWrapper(plugin.misc.createGuiItem(material, name));
    }
}
