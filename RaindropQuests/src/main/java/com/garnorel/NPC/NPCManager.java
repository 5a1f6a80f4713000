/*
 * Creates and spawns player-type Citizens NPCs for the quest, passives and ranks menus. Each one
 * is placed at a location built from the given world, coordinates and facing, and named by the
 * matching NPCs entry in the settings.
 */
package com.garnorel.NPC;

import com.garnorel.RaindropQuests;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;

/**
 * Spawns the plug-in's Citizens NPCs, named by the NPC settings.
 */
public class NPCManager {
    private final RaindropQuests plugin;

    public NPCManager(RaindropQuests plugin) {
        this.plugin = plugin;
    }

    public void createQuestNPC(World world, double x, double y, double z, float yaw, float pitch) {
        createNPC("Quest", new Location(world, x, y, z, yaw, pitch));
    }

    public void createPassivesNPC(World world, double x, double y, double z, float yaw, float pitch) {
        createNPC("Passives", new Location(world, x, y, z, yaw, pitch));
    }

    public void createRanksNPC(World world, double x, double y, double z, float yaw, float pitch) {
        createNPC("Ranks", new Location(world, x, y, z, yaw, pitch));
    }

    /**
     * The key must be one of the three keys Settings puts in its NPCs map (Quest, Passives,
     * Ranks). Each call registers a new NPC, so calling it twice with the same key makes two.
     */
    private void createNPC(String key, Location location) {
        NPC npc = CitizensAPI.getNPCRegistry().createNPC(EntityType.PLAYER, plugin.settings.NPCs.get(key).name);
        npc.spawn(location);
    }
}
