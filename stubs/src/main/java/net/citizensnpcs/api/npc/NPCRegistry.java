// Stand-in for the Citizens API: keeps the NPCs created, so one can see what was spawned and where.
package net.citizensnpcs.api.npc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.entity.EntityType;

public class NPCRegistry implements Iterable<NPC> {
    private final List<NPC> npcs = new ArrayList<>();

    public NPC createNPC(EntityType type, String name) {
        NPC npc = new NPC(type, name);
        npcs.add(npc);
        return npc;
    }

    public Iterator<NPC> iterator() {
        return npcs.iterator();
    }
}
