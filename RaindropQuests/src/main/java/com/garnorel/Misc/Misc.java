/*
 * Helpers the rest of the plug-in calls through plugin.misc. The item builders stack on one
 * another: createGuiItem sets the name and lore, createGuiItemEnchanted adds a glow, and
 * createCustomItem adds an ID tag that getCustomItemID and checkIfCustomItem read back. The
 * passive, balance and block helpers read settings and go through a Database: either the one
 * store() returns, or the db or data store.
 */
package com.garnorel.Misc;

import com.garnorel.Database.Database;
import com.garnorel.RaindropQuests;

import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

/**
 * Shared helpers: colour codes, menu and custom items, the active passives text, the balance
 * message, and loading and saving blocks.
 */
public class Misc {
    private final RaindropQuests plugin;

    public Misc(RaindropQuests plugin) {
        this.plugin = plugin;
    }

    public String translateText(String text) {
        // Only codes written with & are converted, so "&aQuests" becomes green Quests; text
        // without & comes back unchanged.
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public List<String> translateTextList(List<String> texts) {
        // Stream.toList returns an unmodifiable list, so callers that append to it must copy it
        // first.
        return texts.stream().map(this::translateText).toList();
    }

    public ItemStack createGuiItem(Material material, String name, String... lore) {
        ItemStack item = new ItemStack(material, 1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        // Arrays.asList wraps the varargs array; with no lore given, the item gets an empty lore
        // list.
        meta.setLore(Arrays.asList(lore));
        item.setItemMeta(meta);
        return item;
    }

    /** A menu item that glows. */
    public ItemStack createGuiItemEnchanted(Material material, String name, List<String> lore) {
        ItemStack item = createGuiItem(material, name, lore.toArray(new String[0]));
        ItemMeta meta = item.getItemMeta();
        // Unbreaking at level 1 gives the glint. The true flag skips the enchantment's usual
        // restrictions, so any material can take it.
        meta.addEnchant(Enchantment.DURABILITY, 1, true);
        item.setItemMeta(meta);
        return item;
    }

    /** A custom item: a named item with lore, marked with its ID under the "ID" key. */
    public ItemStack createCustomItem(Material material, String id, String name, String lore) {
        ItemStack item = createGuiItem(material, translateText(name), translateText(lore));
        ItemMeta meta = item.getItemMeta();
        meta.getPersistentDataContainer().set(new NamespacedKey(plugin, "ID"), PersistentDataType.STRING, id);
        item.setItemMeta(meta);
        return item;
    }

    public String getCustomItemID(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        // Returns null both for an item without meta and for one without the ID tag, so
        // checkIfCustomItem is false in either case.
        return meta == null ? null : meta.getPersistentDataContainer().get(new NamespacedKey(plugin, "ID"), PersistentDataType.STRING);
    }

    public boolean checkIfCustomItem(ItemStack item) {
        return getCustomItemID(item) != null;
    }

    public String getActivePassivesSQLite(Player player) {
        return getActivePassives(plugin.settings.db, player);
    }

    public String getActivePassivesMySQL(Player player) {
        return getActivePassives(plugin.settings.data, player);
    }

    /** The titles of the passives player owns, joined by commas; empty when none. */
    private String getActivePassives(Database store, Player player) {
        // The &r reset code in the separator stops one title's colour from running on past the
        // comma once the text is translated.
        StringJoiner titles = new StringJoiner("&r, ");
        for (String name : plugin.settings.passiveNames) {
            if (store.getPassiveStatus(player, name) != 0) titles.add(plugin.settings.passives.get(name).getTitle());
        }
        return titles.toString();
    }

    public void sendBalanceMessage(Player player) {
        String text = "You do not have enough money.";
        if (plugin.settings.vault) {
            // With Vault on and a balance of 12.75, this appends " Money: ", then the symbol, then
            // 12.
            text += " Money: " + plugin.settings.economyVaultSymbol + (int) plugin.settings.economy.getBalance(player);
        }
        if (plugin.settings.customMoney) {
            text += " " + plugin.settings.customMoneyName + ": " + plugin.settings.store().getCurrency(player.getUniqueId().toString());
        }
        player.sendMessage(text);
    }

    public void loadBlocks() {
        // Replaces the whole list in settings rather than adding to it.
        plugin.settings.blocks = plugin.settings.store().loadBlocks();
    }

    public void saveBlocks() {
        // Overwrites every saved row with the current list, in the single transaction that
        // Database.saveBlocks runs.
        plugin.settings.store().saveBlocks(plugin.settings.blocks);
    }
}
