package com.garnorel.RainingRanks.LuckPerms;

import com.garnorel.RainingRanks.Ranks.Rank;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.model.group.Group;
import net.luckperms.api.model.user.User;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Reads groups through the LuckPerms API; without LuckPerms there are none.
 */
public class LuckPermsManager {
    private LuckPerms luckPerms() {
        // Looked up on every call; null when no LuckPerms service is registered.
        return Bukkit.getServicesManager().load(LuckPerms.class);
    }

    /** Whether every rank's group exists in LuckPerms. */
    public boolean checkGroups(Map<String, Rank> ranks) {
        LuckPerms luckPerms = luckPerms();
        // Without LuckPerms the check fails; with it, an empty rank map passes.
        if (luckPerms == null) return false;
        for (Rank rank : ranks.values()) {
            if (luckPerms.getGroupManager().getGroup(rank.rankID) == null) return false;
        }
        return true;
    }

    /** The names of the groups the player is in, inherited ones included. */
    public Set<String> getPlayerGroups(Player player) {
        Set<String> groups = new HashSet<>();
        LuckPerms luckPerms = luckPerms();
        // Only users loaded in memory are returned; for others the set stays empty.
        User user = luckPerms == null ? null : luckPerms.getUserManager().getUser(player.getUniqueId());
        if (user == null) return groups;
        for (Group group : user.getInheritedGroups(user.getQueryOptions())) {
            groups.add(group.getName());
        }
        return groups;
    }
}
