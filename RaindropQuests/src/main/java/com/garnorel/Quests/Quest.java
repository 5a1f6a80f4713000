/*
 * Holds one quest read from its config section, fixed once the constructor has run, and falls back
 * to defaults for missing keys. The requirements subsection becomes an ordered map from item name
 * to count, which is empty when the subsection is absent.
 */
package com.garnorel.Quests;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;

/**
 * A quest from config.yml: its menu item, the items it takes, its limit (-1 for none), cooldown in
 * seconds, and its rewards in custom money and Vault money.
 */
public class Quest {
    private final String title;
    private final List<String> lore;
    private final Material symbol;
    private final int limit;
    private final int cooldown;
    private final Map<String, Integer> req = new LinkedHashMap<>();
    private final int currency;
    private final int vault;

    public Quest(ConfigurationSection section) {
        title = section.getString("title");
        lore = section.getStringList("lore");
        // Falls back to PAPER when symbol is absent; a name that is present but unknown still
        // makes valueOf throw.
        symbol = Material.valueOf(section.getString("symbol", "PAPER"));
        // An absent limit reads as -1, while cooldown, currency and vault read as 0 when absent.
        limit = section.getInt("limit", -1);
        cooldown = section.getInt("cooldown");
        ConfigurationSection items = section.getConfigurationSection("requirements");
        for (String item : items == null ? List.<String>of() : items.getKeys(false)) {
            // Keys keep their config order, so the items are listed in the order the file gives
            // them.
            req.put(item, items.getInt(item));
        }
        currency = section.getInt("currency");
        vault = section.getInt("vault");
    }

    public String getTitle() {
        return title;
    }

    public List<String> getLore() {
        return lore;
    }

    public Material getSymbol() {
        return symbol;
    }

    public int getLimit() {
        return limit;
    }

    public int getCooldown() {
        return cooldown;
    }

    public Map<String, Integer> getReq() {
        return req;
    }

    public int getCurrency() {
        return currency;
    }

    public int getVault() {
        return vault;
    }
}
