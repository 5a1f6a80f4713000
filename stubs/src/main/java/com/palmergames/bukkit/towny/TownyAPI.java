// Stand-in for the Towny API: residents and towns kept in memory; the runner's "town" command fills them.
package com.palmergames.bukkit.towny;

import com.palmergames.bukkit.towny.object.Resident;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public final class TownyAPI {
    private static TownyAPI instance = new TownyAPI();
    private final Map<UUID, Resident> residents = new HashMap<>();

    public static TownyAPI getInstance() {
        return instance;
    }

    /** Forgets every town and resident, as a fresh server start. */
    public static void reset() {
        instance = new TownyAPI();
    }

    public Resident getResident(Player player) {
        return residents.computeIfAbsent(player.getUniqueId(), id -> new Resident(player.getName()));
    }
}
