/*
 * Fills the one shared settings.inv with an icon for each passive the player has permission for,
 * then adds an info icon and opens the inventory. Ownership is read from the store for each
 * passive, and any non-zero status draws the enchanted variant. The lines on the info icon depend
 * on which of Vault and custom money are switched on.
 */
package com.garnorel.GUI;

import com.garnorel.Database.Database;
import com.garnorel.Passives.Passive;
import com.garnorel.RaindropQuests;

import java.util.List;

import org.bukkit.entity.Player;

/**
 * The passives shop, drawn in settings.inv: each passive the player may buy at its index, glowing
 * when owned, and the info item at 49. Clicks are handled by InventoryClick.
 */
public class PassivesGUI {
    private final RaindropQuests plugin;

    public PassivesGUI(RaindropQuests plugin) {
        this.plugin = plugin;
    }

    public void createPassivesGUI(Player player) {
        Database store = plugin.settings.store();
        String uuid = player.getUniqueId().toString();
        // The inventory is shared, so clearing it first removes icons left over from the last time
        // it was filled.
        plugin.settings.inv.clear();
        for (String name : plugin.settings.passiveNames) {
            // Permission nodes follow RaindropQuests.passive.<name>; without the node the
            // passive's slot stays empty.
            if (!player.hasPermission("RaindropQuests.passive." + name)) continue;
            Passive passive = plugin.settings.getPassive(name);
            String title = plugin.misc.translateText(passive.getTitle());
            List<String> desc = plugin.misc.translateTextList(passive.getDesc());
            plugin.settings.inv.setItem(passive.getIndex(), store.getPassiveStatus(player, name) != 0
                    ? plugin.misc.createGuiItemEnchanted(passive.getSymbol(), title, desc)
                    : plugin.misc.createGuiItem(passive.getSymbol(), title, desc.toArray(new String[0])));
        }
        if (plugin.settings.vault && plugin.settings.customMoney) {
            // The Vault balance is cast to int, so 12.75 shows as 12.
            plugin.settings.inv.setItem(49, plugin.misc.createGuiItem(plugin.settings.info_symbol, "Info",
                    "Money: " + plugin.settings.economyVaultSymbol + (int) plugin.settings.economy.getBalance(player),
                    plugin.settings.customMoneyName + ": " + store.getCurrency(uuid), "Quests: " + store.getQuests(uuid)));
        } else if (plugin.settings.vault) {
            plugin.settings.inv.setItem(49, plugin.misc.createGuiItem(plugin.settings.info_symbol, "Info",
                    "Money: " + plugin.settings.economyVaultSymbol + (int) plugin.settings.economy.getBalance(player), "Quests: " + store.getQuests(uuid)));
        } else {
            // Reached whenever Vault is off, whether or not customMoney is set.
            plugin.settings.inv.setItem(49, plugin.misc.createGuiItem(plugin.settings.info_symbol, "Info",
                    plugin.settings.customMoneyName + ": " + store.getCurrency(uuid), "Quests: " + store.getQuests(uuid)));
        }
        player.openInventory(plugin.settings.inv);
    }
}
