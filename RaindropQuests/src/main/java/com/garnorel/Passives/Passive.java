/*
 * Holds one passive read from its config section, fixed once the constructor has run, and every
 * getter returns a stored field without recomputing it. The constructor reads every key once, and
 * turns the requirements subsection into an ordered map from quest name to count.
 */
package com.garnorel.Passives;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;

/**
 * A passive from config.yml: where and how the shop shows it, what it costs, the quest tallies it
 * needs, and the materials, chance and amount of its roll when crafting.
 */
public class Passive {
    /**
     * Settings.getPassiveAt compares this value with a menu slot number, so it works as the
     * passive's slot in the passives menu.
     */
    private final int index;
    private final Material symbol;
    private final String title;
    private final List<String> desc;
    private final int vault;
    private final int currency;
    private final Map<String, Integer> requirements = new LinkedHashMap<>();
    private final List<String> itemNames;
    private final double chance;
    private final double amount;

    public Passive(ConfigurationSection section) {
        index = section.getInt("index");
        // The symbol must name a Material constant exactly. valueOf throws on an unknown name or a
        // missing key, which stops this constructor.
        symbol = Material.valueOf(section.getString("symbol"));
        title = section.getString("title");
        desc = section.getStringList("desc");
        vault = section.getInt("vault");
        currency = section.getInt("currency");
        ConfigurationSection needed = section.getConfigurationSection("requirements");
        // A missing requirements section leaves the map empty. Keys keep their config order, so
        // requirements {mining: 5, fishing: 2} gives mining→5 followed by fishing→2.
        for (String quest : needed == null ? List.<String>of() : needed.getKeys(false)) {
            requirements.put(quest, needed.getInt(quest));
        }
        itemNames = section.getStringList("items");
        // A missing chance or amount reads as 0.0, and a missing vault or currency reads as 0.
        chance = section.getDouble("chance");
        amount = section.getDouble("amount");
    }

    public int getIndex() {
        return index;
    }

    public Material getSymbol() {
        return symbol;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getDesc() {
        return desc;
    }

    public int getVault() {
        return vault;
    }

    public int getCurrency() {
        return currency;
    }

    public Map<String, Integer> getRequirements() {
        return requirements;
    }

    public List<String> getItemNames() {
        return itemNames;
    }

    public double getChance() {
        return chance;
    }

    public double getAmount() {
        return amount;
    }
}
