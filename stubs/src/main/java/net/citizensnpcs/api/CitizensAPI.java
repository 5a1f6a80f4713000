// Stand-in for the Citizens API: the entry point to the NPC registry.
package net.citizensnpcs.api;

import net.citizensnpcs.api.npc.NPCRegistry;

public final class CitizensAPI {
    private static NPCRegistry registry = new NPCRegistry();

    private CitizensAPI() {}

    public static NPCRegistry getNPCRegistry() {
        return registry;
    }

    /** Forgets every NPC, as a fresh server start. */
    public static void reset() {
        registry = new NPCRegistry();
    }
}
