package com.garnorel.AutoMelons;

import com.garnorel.RaindropQuests;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Condenses melon slices in a player's inventory into melon blocks.
 */
public class ManageInventory {
    private final RaindropQuests plugin;

    public ManageInventory(RaindropQuests plugin) {
        this.plugin = plugin;
    }

    /** Turns every nine melon slices into one melon block; the rest stay slices. */
    public void condense(Player player) {
        // Only stacks similar to a plain slice are counted, so slices carrying extra meta are
        // neither counted nor removed. For example, 20 slices give 2 melons: 18 are removed and 2
        // stay.
        int slices = 0;
        for (ItemStack item : player.getInventory()) {
            if (item != null && item.isSimilar(new ItemStack(Material.MELON_SLICE))) slices += item.getAmount();
        }
        int melons = slices / 9;
        if (melons > 0) {
            player.getInventory().removeItem(new ItemStack(Material.MELON_SLICE, melons * 9));
            player.getInventory().addItem(new ItemStack(Material.MELON, melons));
        }
        // This message is sent even when fewer than 9 slices exist, and then reports 0 slices and
        // 0 melons.
        player.sendMessage(plugin.misc.translateText("&aCondensed " + melons * 9 + " melon slices into " + melons + " melons."));
    }
}
