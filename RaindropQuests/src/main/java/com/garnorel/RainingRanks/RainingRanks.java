/*
 * Loads ranks.yml into the rank maps, the menu type and the Towny options, and builds one prefix
 * and one suffix menu item per rank. The constructor creates the helpers and then calls
 * reloadConfigs, which replaces every map and setting each time it runs. Ranks and alt ranks share
 * one key space in the item maps, and alt ranks are added second, so an alt rank with the same key
 * as a rank replaces that rank's items.
 */
package com.garnorel.RainingRanks;

import com.garnorel.RaindropQuests;
import com.garnorel.RainingRanks.GUI.GUIManager;
import com.garnorel.RainingRanks.LuckPerms.LuckPermsManager;
import com.garnorel.RainingRanks.LuckPerms.PrefixItem;
import com.garnorel.RainingRanks.LuckPerms.PrefixManager;
import com.garnorel.RainingRanks.LuckPerms.SuffixItem;
import com.garnorel.RainingRanks.LuckPerms.SuffixManager;
import com.garnorel.RainingRanks.Ranks.Rank;
import com.garnorel.RainingRanks.Towny.TownyManager;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The ranks module: the ranks and alt ranks of ranks.yml, one prefix and one suffix item for each,
 * the menu layout, and the Towny settings.
 */
public class RainingRanks {
    private final RaindropQuests plugin;
    public Map<String, Rank> ranks;
    public Map<String, Rank> altRanks;
    public String guiType;
    public Map<String, PrefixItem> prefixGUIItem;
    public Map<String, SuffixItem> suffixGUIItem;
    /**
     * The LuckPerms and Towny helpers read no config and are not rebuilt on reload.
     */
    public final LuckPermsManager lpm = new LuckPermsManager();
    public final TownyManager townyManager = new TownyManager();
    public final GUIManager guiManager;
    public final PrefixManager prefixManager;
    public final SuffixManager suffixManager;
    public boolean townyPrefix;
    public boolean townySuffix;
    public int townyPrefixTab;
    public int townySuffixTab;
    public Material townPrefixMaterial;
    public Material townSuffixMaterial;

    public RainingRanks(RaindropQuests plugin) {
        this.plugin = plugin;
        guiManager = new GUIManager(plugin);
        prefixManager = new PrefixManager(plugin);
        suffixManager = new SuffixManager(plugin);
        // Runs last so that every field read from ranks.yml is set before the constructor returns.
        reloadConfigs();
    }

    /** Reads ranks.yml again. */
    public void reloadConfigs() {
        // Loading a missing or unreadable file gives an empty configuration, so every default
        // below applies.
        YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "ranks.yml"));
        guiType = config.getString("guiType", "Tab");
        townyPrefix = config.getBoolean("towny.prefix");
        townySuffix = config.getBoolean("towny.suffix");
        // Both tab numbers fall back to 9 when their keys are absent.
        townyPrefixTab = config.getInt("towny.prefixTab", 9);
        townySuffixTab = config.getInt("towny.suffixTab", 9);
        // The material names must match Material constants exactly; an unknown name makes valueOf
        // throw and stops the reload.
        townPrefixMaterial = Material.valueOf(config.getString("towny.prefixMaterial", "NAME_TAG"));
        townSuffixMaterial = Material.valueOf(config.getString("towny.suffixMaterial", "NAME_TAG"));
        ranks = loadRanks(config.getConfigurationSection("ranks"));
        altRanks = loadRanks(config.getConfigurationSection("altRanks"));
        prefixGUIItem = new LinkedHashMap<>();
        suffixGUIItem = new LinkedHashMap<>();
        // Ranks go first, then alt ranks; both maps keep file order, so the item maps do too.
        for (Map<String, Rank> rankMap : List.of(ranks, altRanks)) {
            rankMap.forEach((name, rank) -> {
                prefixGUIItem.put(name, new PrefixItem(plugin, rank));
                suffixGUIItem.put(name, new SuffixItem(plugin, rank));
            });
        }
    }

    /**
     * Builds one Rank per child key, in file order; a missing section gives an empty map.
     */
    private static Map<String, Rank> loadRanks(ConfigurationSection section) {
        Map<String, Rank> loaded = new LinkedHashMap<>();
        for (String key : section == null ? List.<String>of() : section.getKeys(false)) {
            ConfigurationSection rank = section.getConfigurationSection(key);
            // Defaults come from the key: a key Knight gives the name Knight and the rankID
            // knight. Material falls back to PAPER, prefix and suffix to None, and tier to 1. The
            // type is always Ranks, the cost is -1, and the other fields are null.
            loaded.put(key, new Rank(rank.getString("name", key), Material.valueOf(rank.getString("material", "PAPER")),
                    rank.getString("rankID", key.toLowerCase()), null, null, null, null, null, "Ranks",
                    rank.getString("prefix", "None"), rank.getString("suffix", "None"), null, -1, rank.getInt("tier", 1)));
        }
        return loaded;
    }
}
