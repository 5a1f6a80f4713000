/*
 * Exercises the custom item commands and recipes. It covers condensing nine items of a tier into
 * one of the next tier and uncrafting back, for both the dirt chain and the stone chain. It checks
 * that mixed or partial grids give nothing, while vanilla recipes still work. It also checks
 * giving named items, Melon Wands with charges to a chosen player, and `MelCon` melon condensing.
 */
package com.garnorel;

import org.junit.jupiter.api.Test;

class ItemsTest extends ServerTest {
    @Test
    void tiersCondenseAndUncraft() throws Exception {
        startServer();
        String[] ids = {"DIRT", "looseDirt", "rockyDirt", "packedDirt", "heavyDirt", "denseDirt",
                "COBBLESTONE", "weakStone", "pettyStone", "hardStone", "roofRock", "brimStone"};
        // An empty name marks a vanilla tier, which has no display name to match.
        String[] names = {"", "Loose Dirt", "Rocky Dirt", "Packed Dirt", "Heavy Dirt", "Dense Dirt",
                "", "Weak Stone", "Petty Stone", "Hard Stone", "Roof Rock", "Brimstone"};
        for (int i = 0; i < ids.length - 1; i++) {
            // Skips i = 5 only, where the next entry is `COBBLESTONE`, so no step crosses from the
            // dirt chain into the stone chain.
            if (names[i + 1].isEmpty()) continue;
            // A new player per tier keeps each inventory holding just the nine items under test.
            String player = "P" + i;
            String material = i < 6 ? "DIRT" : "COBBLESTONE";
            // Vanilla tiers come from the plain `give` command, custom tiers from `rq give`; e.g.
            // i = 1 runs "console rq give P1 looseDirt 9".
            run(player + " inv", names[i].isEmpty() ? "give " + player + " " + ids[i] + " 9" : "console rq give " + player + " " + ids[i] + " 9");
            // Each of the nine grid cells takes from slot 0; e.g. i = 0 turns nine DIRT into one
            // DIRT named "Rocky Dirt"? No: into one named "Loose Dirt", the next name.
            assertHas(run(player + " craft 0 0 0 0 0 0 0 0 0"), "crafted " + material + " x1 \"" + names[i + 1] + "\"");
            // One condensed item alone uncrafts into nine of tier i; for i = 1 the result must be
            // DIRT x9 "Loose Dirt, and for vanilla tiers no name follows.
            assertHas(run(player + " craft 0 - - - - - - - -"), "crafted " + material + " x9" + (names[i].isEmpty() ? "" : " \"" + names[i]));
        }
        run("give Mixed DIRT 8", "console rq give Mixed looseDirt 1");
        // Eight plain dirt plus one Loose Dirt must not count as a full grid of either tier.
        assertLacks(run("Mixed craft 0 0 0 0 0 0 0 0 1"), "Rocky Dirt");
        run("give Three DIRT 2", "console rq give Three looseDirt 1");
        // A row of three mixed items is not a recipe and gives no result.
        assertHas(run("Three craft 0 0 1 - - - - - -"), "crafting: no result");
        run("give Steve OAK_LOG 1");
        // One log still gives four planks, so the custom recipes leave vanilla crafting intact.
        assertHas(run("Steve craft 0 - - - - - - - -"), "crafted OAK_PLANKS x4");
    }

    @Test
    void giveAddsCustomItems() throws Exception {
        startServer();
        run("Steve inv", "console rq give Steve looseDirt 5", "Steve rq give Steve rockyDirt 3");
        // Loose Dirt carries the lore "Nine dirt", and both the console and a player can give
        // items.
        assertHas(run("Steve inv"), "0: DIRT x5 \"Loose Dirt\" [Nine dirt]", "1: DIRT x3 \"Rocky Dirt\"");
        assertHas(run("Steve rq give Nobody looseDirt 1"), "[Steve] Target player not found");
        // The not-found reply goes to whoever sent the command, tagged with that sender.
        assertHas(run("console rq give Nobody looseDirt 1"), "[console] Target player not found");
    }

    @Test
    void melonWandGoesToTheStatedPlayerWithItsCharges() throws Exception {
        startServer();
        // Covers no arguments, charges only, charges then player, and player then charges.
        run("Alex inv", "Steve rq MelonWand", "Steve rq MelonWand 25", "Steve rq MelonWand 5 Alex", "Steve rq MelonWand Alex 7");
        // With no charges given the wand gets 10; wands without a player go to the sender.
        assertHas(run("Steve inv"), "0: BLAZE_ROD x1 \"Melon Wand\" [Charges: 10]", "1: BLAZE_ROD x1 \"Melon Wand\" [Charges: 25]");
        assertHas(run("Alex inv"), "[Charges: 5]", "[Charges: 7]");
        // An unknown player is refused with the usage text in either argument order.
        assertHas(run("Steve rq MelonWand 5 Nobody"), "Incorrect parameters: /rq MelonWand <charges> <player>");
        assertHas(run("Steve rq MelonWand Nobody"), "Incorrect parameters: /rq MelonWand <charges> <player>");
    }

    @Test
    void melConCondensesEveryNineSlices() throws Exception {
        startServer();
        // The 64 stack yields 7 melons from 63 slices, leaving 1; the separate stack of 3 stays,
        // as its slices are not pooled with the leftover to reach nine.
        assertHas(run("give Steve MELON_SLICE 64", "give Steve MELON_SLICE 3", "Steve rq MelCon", "Steve inv"),
                "Condensed 63 melon slices into 7 melons.", "0: MELON_SLICE x1", "1: MELON_SLICE x3", "2: MELON x7");
    }
}
