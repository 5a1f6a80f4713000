/*
 * Menu item for one rank's prefix. It shows the rank's material and translated name with the
 * prefix as lore, and on any click it runs a LuckPerms console command that sets that prefix at
 * priority 100, then tells the player.
 */
package com.garnorel.RainingRanks.LuckPerms;

import com.garnorel.RaindropQuests;
import com.garnorel.RainingRanks.Ranks.Rank;

import de.studiocode.invui.item.ItemProvider;
import de.studiocode.invui.item.ItemWrapper;
import de.studiocode.invui.item.impl.BaseItem;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * A rank's prefix in the prefix menu; clicking it makes it the player's prefix in LuckPerms.
 */
public class PrefixItem extends BaseItem {
    private final RaindropQuests plugin;
    public final Rank rank;

    public PrefixItem(RaindropQuests plugin, Rank rank) {
        this.plugin = plugin;
        this.rank = rank;
    }

    @Override
    public ItemProvider getItemProvider() {
        // The name and the prefix line are both color-translated, so color codes in ranks.yml show
        // in the menu.
        return new ItemWrapper(plugin.misc.createGuiItem(rank.material, plugin.misc.translateText(rank.name),
                plugin.misc.translateText("Prefix: " + rank.prefix)));
    }

    @Override
    public void handleClick(ClickType clickType, Player player, InventoryClickEvent event) {
        // The click type is ignored, so every kind of click applies the prefix. The prefix is
        // quoted so that text with spaces reaches the command as one argument.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                "lp user " + player.getName() + " meta setprefix 100 \"" + rank.prefix + "\"");
        player.sendMessage(plugin.misc.translateText("Prefix set to " + rank.prefix));
    }
}
