/*
 * Checks the passive shop. It opens only after the rank groups exist, and a right-click buys a
 * passive only when the player can pay and has completed the required quests. Other clicks and
 * drags take nothing out of the menu. Owned passives trigger on crafting according to the
 * configured chance.
 */
package com.garnorel;

import org.junit.jupiter.api.Test;

class PassivesTest extends ServerTest {
    @Test
    void shopOpensOnlyWithEveryRankGroup() throws Exception {
        startServer();
        // The missing-groups message is asserted with debug switched on.
        edit("config.yml", "debug: false", "debug: true");
        assertHas(run("Steve rq PassivesGUI"), "LuckPerm group ranks not loaded");
        createRankGroups();
        // Slot numbers refer to the 54-slot chest; slot 49 shows the player's balances.
        assertHas(run("Steve rq PassivesGUI"), "sees \"Passives\" (54 slots)", "10: BREAD x1 \"Bonus Passive\"",
                "14: DIAMOND x1 \"Diamond Passive\"", "34: OAK_LOG x1 \"Wood Passive\"",
                "49: BOOK x1 \"Info\" [Money: $0, Raindrops: 0, Quests: 0]");
        assertHas(run("Steve rq PassivesGUI x"), "Invalid arguments: /rq PassivesGUI");
    }

    @Test
    void rightClickBuysWhatThePlayerCanAffordAndHasEarned() throws Exception {
        startServer();
        createRankGroups();
        run("Steve rq PassivesGUI");
        // Refused at zero money, with the balance repeated in the reply.
        assertHas(run("Steve click 10 right"), "You do not have enough money. Money: $0 Raindrops: 0");
        // The `false` argument clears `Gold_Passive`.
        run("eco give Steve 1000", "Steve rq passive Steve Gold_Passive false");
        // Completing the Farmer quest with 16 wheat gives $50 and 10 Raindrops, so the balance
        // becomes $1050.
        run("give Steve WHEAT 16", "Steve rq QuestGUI", "Steve click 0", "Steve rq PassivesGUI");
        assertHas(run("Steve click 14 right"), "You do not have enough money");
        // The edit lowers every `currency: 25` to 1, so the next refusal must come from the quest
        // requirement instead of the price.
        edit("config.yml", "currency: 25", "currency: 1");
        assertHas(run("Steve click 14 right"), "You do not meet the quest requirements");
        String bought = run("Steve click 10 right");
        // Buying Bonus Passive takes $100 and 5 Raindrops: $1050 to $950 and 10 to 5.
        assertHas(bought, "[Steve] You bought the Bonus Passive.", "\"Bonus Passive\"", "(glowing)",
                "49: BOOK x1 \"Info\" [Money: $950, Raindrops: 5, Quests: 1]");
        // A second purchase of an owned passive is refused.
        assertHas(run("Steve click 10 right"), "You already have Bonus Passive");
        assertHas(run("Steve rq info"), "Active passives: Bonus Passive");
    }

    @Test
    void leftAndShiftClicksAndDragsMoveNothing() throws Exception {
        startServer();
        createRankGroups();
        run("give Steve DIRT 1", "Steve rq PassivesGUI");
        // None of these may move a shop item into the player's inventory, and the drag must not
        // put the player's dirt into slot 20.
        assertLacks(run("Steve click 10", "Steve click 12 shift_left", "Steve drag 20", "Steve inv"), "BREAD", "QUARTZ x1 \"Nether", "20: DIRT");
    }

    @Test
    void ownedPassivesRollWhenCrafting() throws Exception {
        startServer();
        // Sets every configured chance to 1.
        edit("config.yml", "chance: [0-9.]+", "chance: 1");
        run("give Steve DIAMOND 3", "give Steve STICK 2", "give Steve WHEAT 3");
        // Without owned passives, crafting a diamond pickaxe reports nothing and uses all three
        // diamonds.
        assertLacks(run("Steve craft 0 0 0 - 1 - - 1 -", "Steve inv"), "used", "DIAMOND x1");
        run("give Steve DIAMOND 3", "give Steve STICK 2");
        // The second stack of diamonds and sticks lands in slots 1 and 3, as the next craft line
        // reads.
        run("Steve rq passive Steve Diamond_Passive true", "Steve rq passive Steve Bonus_Passive true");
        // With Diamond Passive at chance 1, one diamond comes back after the craft.
        assertHas(run("Steve craft 1 1 1 - 3 - - 3 -", "Steve inv"), "[Steve] Diamond Passive used.",
                "[Steve] Bonus Passive used.", "DIAMOND x1");
        // Three wheat make one bread, and Bonus Passive brings the stack to 2.
        assertHas(run("Steve craft 2 2 2 - - - - - -", "Steve inv"), "BREAD x2");
        edit("config.yml", "chance: 1", "chance: 0");
        run("give Steve WHEAT 3");
        String crafted = run("Steve craft 2 2 2 - - - - - -", "Steve inv");
        assertHas(crafted, "Bonus Passive used.", "BREAD x3");
        // With every chance at 0, the next craft must bring the bread stack to 3 and not 4.
        assertLacks(crafted, "BREAD x4");
    }
}
