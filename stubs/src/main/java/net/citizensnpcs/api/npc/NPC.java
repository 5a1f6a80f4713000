// Stand-in for the Citizens API: an NPC; spawning it prints where it stands, as players would see it.
package net.citizensnpcs.api.npc;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;

public class NPC {
    private final int id;
    private final EntityType type;
    private final String name;
    private Location location;

    NPC(int id, EntityType type, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public EntityType getEntityType() {
        return type;
    }

    public boolean spawn(Location at) {
        location = at;
        Bukkit.console.accept("[Citizens] NPC " + name + " (" + type + ") spawned at " + at);
        return true;
    }

    public boolean isSpawned() {
        return location != null;
    }

    public Location getStoredLocation() {
        return location;
    }
}
