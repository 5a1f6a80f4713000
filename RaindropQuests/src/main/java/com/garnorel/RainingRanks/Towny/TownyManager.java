package com.garnorel.RainingRanks.Towny;

import com.palmergames.bukkit.towny.TownyAPI;
import com.palmergames.bukkit.towny.object.Resident;

import org.bukkit.entity.Player;

/**
 * Reads a player's town standing from Towny.
 */
public class TownyManager {
    public boolean checkMayor(Player player) {
        // getResident returns null for a player Towny does not know, so every method checks it
        // first.
        Resident resident = TownyAPI.getInstance().getResident(player);
        return resident != null && resident.isMayor();
    }

    /** "Mayor of" the player's town; empty when the player has no town. */
    public String getMayorName(Player player) {
        Resident resident = TownyAPI.getInstance().getResident(player);
        // hasTown is checked before getTownOrNull; a town named Riverside gives "Mayor of
        // Riverside".
        return resident == null || !resident.hasTown() ? "" : "Mayor of " + resident.getTownOrNull().getName();
    }

    /** The player's first town rank; empty when none. */
    public String getTownRank(Player player) {
        Resident resident = TownyAPI.getInstance().getResident(player);
        // Only the first of several town ranks is used.
        return resident == null || !resident.hasTown() || resident.getTownRanks().isEmpty() ? "" : resident.getTownRanks().get(0);
    }
}
