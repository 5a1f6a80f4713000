// Stand-in for the Citizens API: an NPC; spawning it prints where it stands, as players would see it.
package net.citizensnpcs.api.npc;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;

public class NPC {
    private final EntityType type;
    private final String name;

    NPC(EntityType type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean spawn(Location at) {
        Bukkit.console.accept("[Citizens] NPC " + name + " (" + type + ") spawned at " + at);
        return true;
    }
}
