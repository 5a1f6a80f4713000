/*
 * Menu item for one rank's suffix. It shows the rank's material and translated name with the
 * suffix as lore, and any click runs a LuckPerms console command that sets that suffix at priority
 * 100, then confirms it to the player.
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
 * A rank's suffix in the suffix menu; clicking it makes it the player's suffix in LuckPerms.
 */
public class SuffixItem extends BaseItem {
    private final RaindropQuests plugin;
    public final Rank rank;

    public SuffixItem(RaindropQuests plugin, Rank rank) {
        this.plugin = plugin;
        this.rank = rank;
    }

    @Override
    public ItemProvider getItemProvider() {
        // The name and the suffix line are both color-translated before display.
        return new ItemWrapper(plugin.misc.createGuiItem(rank.material, plugin.misc.translateText(rank.name),
                plugin.misc.translateText("Suffix: " + rank.suffix)));
    }

    @Override
    public void handleClick(ClickType clickType, Player player, InventoryClickEvent event) {
        // Works the same way whatever the click type. The quotes keep a suffix that contains
        // spaces as one command argument.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                "lp user " + player.getName() + " meta setsuffix 100 \"" + rank.suffix + "\"");
        player.sendMessage(plugin.misc.translateText("Suffix set to " + rank.suffix));
    }
}
