package com.garnorel.RainingRanks.Ranks;

import java.util.List;

import org.bukkit.Material;

/**
 * A rank: its menu item (name and material), its LuckPerms group (rankID), prefix, suffix and tier.
 * Towny ranks are made on the fly with the type "Towny".
 */
public class Rank {
    public final String name;
    public final Material material;
    public final String rankID;
    public final List<String> lore;
    public final List<String> requirements;
    public final List<String> commands;
    public final String permission;
    public final String world;
    public final String type;
    public final String prefix;
    public final String suffix;
    public final String nextRank;
    public final int cost;
    public final int tier;

    /**
     * Fields are final, so a changed rank needs a new Rank and new menu items; callers here pass
     * null for unused lists and strings, and -1 for cost.
     */
    public Rank(String name, Material material, String rankID, List<String> lore, List<String> requirements,
                List<String> commands, String permission, String world, String type, String prefix, String suffix,
                String nextRank, int cost, int tier) {
        this.name = name;
        this.material = material;
        this.rankID = rankID;
        this.lore = lore;
        this.requirements = requirements;
        this.commands = commands;
        this.permission = permission;
        this.world = world;
        this.type = type;
        this.prefix = prefix;
        this.suffix = suffix;
        this.nextRank = nextRank;
        this.cost = cost;
        this.tier = tier;
    }
}
