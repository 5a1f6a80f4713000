/*
 * Checks the three NPC-spawning commands. Quest NPCs spawn at the player's exact position and
 * facing. Passive and rank NPCs also need the rank groups and their config sections enabled. The
 * console is refused for all three commands.
 */
package com.garnorel;

import org.junit.jupiter.api.Test;

class NPCTest extends ServerTest {
    @Test
    void npcsSpawnWhereThePlayerStands() throws Exception {
        startServer();
        // The passive and rank NPCs spawn only once the four rank groups exist.
        createRankGroups();
        // The `tp` arguments are x, y, z, yaw and pitch, echoed back as the NPC's spawn location.
        assertHas(run("Steve tp 10 65 -4 90 12", "Steve rq QuestNPC", "Steve rq PassivesNPC", "Steve rq RanksNPC"),
                "NPC Quest Master (PLAYER) spawned at world 10.0 65.0 -4.0 yaw 90.0 pitch 12.0", "Quest NPC spawned.",
                "NPC Passive Trader (PLAYER) spawned at world 10.0", "NPC Rank Keeper (PLAYER) spawned at world 10.0");
    }

    @Test
    void npcsNeedTheirGroupsSettingsAndAPlayer() throws Exception {
        startServer();
        assertLacks(run("Steve rq PassivesNPC", "Steve rq RanksNPC"), "spawned");
        createRankGroups();
        // The `\s+` lets the regex reach the `enabled` key nested under the Passives section.
        edit("config.yml", "(Passives:\\s+enabled:) true", "$1 false");
        edit("config.yml", "(Ranks:\\s+enabled:) true", "$1 false");
        // With groups present but both features switched off, neither NPC spawns.
        assertLacks(run("Steve rq PassivesNPC", "Steve rq RanksNPC"), "spawned");
        assertHas(run("console rq QuestNPC"), "Only players can issue this command");
        assertHas(run("console rq PassivesNPC"), "Only players can issue this command");
        assertHas(run("console rq RanksNPC"), "Only players can issue this command");
    }
}
