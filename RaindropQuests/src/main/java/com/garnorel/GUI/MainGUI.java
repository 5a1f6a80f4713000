/*
 * Builds a one-screen menu whose four buttons each open another menu: quests and passives through
 * settings, prefixes and suffixes through rainingRanks. menuItem turns an icon and a Runnable into
 * an InvUI item, so adding a button takes one setItem call with a slot, material, name and action.
 */
package com.garnorel.GUI;

import com.garnorel.RaindropQuests;

import de.studiocode.invui.gui.GUI;
import de.studiocode.invui.gui.impl.SimpleGUI;
import de.studiocode.invui.item.Item;
import de.studiocode.invui.item.ItemProvider;
import de.studiocode.invui.item.ItemWrapper;
import de.studiocode.invui.item.impl.BaseItem;
import de.studiocode.invui.window.impl.single.SimpleWindow;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * The hub menu: Quests, Passives, Prefixes and Suffixes, each opening that menu.
 */
public class MainGUI {
    private final RaindropQuests plugin;

    public MainGUI(RaindropQuests plugin) {
        this.plugin = plugin;
    }

    public void createMainGUI(Player player) {
        // Nine columns by three rows give slots 0 to 26; slots 10, 12, 14 and 16 sit in the middle
        // row with one gap between each button.
        GUI gui = new SimpleGUI(9, 3);
        // Each lambda captures the player passed in here, so the menu it opens is built for that
        // player.
        gui.setItem(10, menuItem(Material.WRITABLE_BOOK, "&aQuests", () -> plugin.settings.questGUI.createQuestGUI(player)));
        gui.setItem(12, menuItem(Material.NETHER_STAR, "&bPassives", () -> plugin.settings.passivesGUI.createPassivesGUI(player)));
        gui.setItem(14, menuItem(Material.NAME_TAG, "&ePrefixes",
                () -> plugin.settings.rainingRanks.prefixManager.createPrefixGUI(player)));
        gui.setItem(16, menuItem(Material.OAK_SIGN, "&dSuffixes",
                () -> plugin.settings.rainingRanks.suffixManager.createSuffixGUI(player)));
        new SimpleWindow(player, "RaindropQuests", gui).show();
    }

    private Item menuItem(Material material, String name, Runnable open) {
        return new BaseItem() {
            @Override
            public ItemProvider getItemProvider() {
                // The item is rebuilt, with its colour codes translated, every time InvUI asks for
                // it.
                return new ItemWrapper(plugin.misc.createGuiItem(material, plugin.misc.translateText(name)));
            }

            @Override
            public void handleClick(ClickType clickType, Player player, InventoryClickEvent event) {
                open.run();
            }
        };
    }
}
