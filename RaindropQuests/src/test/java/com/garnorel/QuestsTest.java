/*
 * Checks the quest menu and the `quest` command. Clicking a quest with enough items completes it,
 * taking the items and paying money and Raindrops. Missing items, a completion limit and a
 * cooldown each refuse. The main menu opens each of the four sub-menus.
 */
package com.garnorel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class QuestsTest extends ServerTest {
    @Test
    void questMenuOpens() throws Exception {
        startServer();
        assertHas(run("Steve rq QuestGUI"), "[Steve] Choose a quest.", "sees \"Quests\"",
                "0: WHEAT x1 \"Farmer\" [Bring 16 wheat., Completions: 0]", "1: IRON_INGOT x1 \"Miner\"");
        assertHas(run("Steve rq QuestGUI x"), "Invalid arguments: /rq QuestGUI");
    }

    @Test
    void clickingAQuestWithItsItemsCompletesIt() throws Exception {
        startServer();
        run("give Steve WHEAT 20", "Steve rq QuestGUI");
        // Farmer takes 16 of the 20 wheat, leaving 4, and pays $50.
        assertHas(run("Steve click 0", "Steve inv", "eco balance Steve"), "[Steve] Quest completed: Farmer",
                "Completions: 1", "0: WHEAT x4", "Steve has $50.0");
        assertHas(run("Steve rq info"), "Raindrops: 10", "Quests Completed: 1");
    }

    @Test
    void missingItemsLimitAndCooldownRefuse() throws Exception {
        startServer();
        // Cooldown 0 lets the same quest be completed again at once.
        edit("config.yml", "cooldown: 3600", "cooldown: 0");
        // Miner needs 8 iron and 32 cobblestone, so 40 iron and 128 cobblestone cover four runs.
        run("give Steve IRON_INGOT 40", "give Steve COBBLESTONE 64", "give Steve COBBLESTONE 64", "Steve rq QuestGUI");
        assertHas(run("Steve click 2"), "You do not have the required items.");
        // Three completions reach Miner's limit of 3.
        assertHas(run("Steve click 1", "Steve click 1", "Steve click 1"), "Completions: 3");
        String refused = run("Steve click 1", "Steve inv");
        // The fourth click is refused without taking items: 40 − 3 × 8 = 16 iron remain.
        assertHas(refused, "reached the completion limit", "IRON_INGOT x16");
        edit("config.yml", "limit: 3", "limit: -1");
        // Matches only the cooldown line directly followed by iron requirements, giving Miner back
        // its 3600-second cooldown.
        edit("config.yml", "cooldown: 0\n(\\s+requirements:\\s+IRON)", "cooldown: 3600\n$1");
        // The limit is now gone, so the refusal comes from the cooldown, and the count stays 3.
        assertHas(run("Steve rq QuestGUI", "Steve click 1", "Steve rq info"), "on cooldown for", "Quests Completed: 3");
    }

    @Test
    void questCommandDescribesTheQuest() throws Exception {
        startServer();
        String before = run("Steve rq quest miner");
        assertHas(before, "Miner", "Bring 8 iron ingots", "Quest Completion Limit: 3", "CoolDown: 3600 seconds.",
                "IRON_INGOT: 8", "COBBLESTONE: 32", "25 Raindrops", "$100", "Completions: 0");
        // Farmer has no limit or cooldown, so neither line is printed.
        assertLacks(run("Steve rq quest farmer"), "Limit", "CoolDown");
        run("give Steve WHEAT 16", "Steve rq QuestGUI", "Steve click 0");
        assertHas(run("Steve rq quest Farmer"), "Completions: 1");
        // An unknown quest name produces no output at all.
        assertEquals("", run("Steve rq quest nosuch"));
    }

    @Test
    void mainMenuOpensEachMenu() throws Exception {
        startServer();
        createRankGroups();
        assertHas(run("Steve rq MainGUI"), "\"Quests\"", "\"Passives\"", "\"Prefixes\"", "\"Suffixes\"");
        // Slots 10, 12, 14 and 16 open the four menus named in the main menu.
        assertHas(run("Steve click 10"), "sees \"Quests\"");
        assertHas(run("Steve rq MainGUI", "Steve click 12"), "sees \"Passives\"");
        assertHas(run("Steve rq MainGUI", "Steve click 14"), "sees \"Prefix Menu\"");
        assertHas(run("Steve rq MainGUI", "Steve click 16"), "sees \"Suffix Menu\"");
    }
}
