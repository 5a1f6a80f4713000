/*
 * Checks the prefix and suffix menus. They list the ranks a player holds in Tab, Scroll or Pages
 * layouts, and their clicks change the shown tab, line or page. Town titles from Towny join the
 * choices, and picking an entry sets the prefix or suffix in LuckPerms. Without LuckPerms the
 * menus do not open.
 */
package com.garnorel;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class RanksTest extends ServerTest {
    @Test
    void prefixMenuShowsTheGroupsPrefixesAsTabsScrollOrPages() throws Exception {
        startServer();
        run("Steve inv");
        StringBuilder ranks = new StringBuilder("guiType: Tab\nranks:\n");
        // Builds 61 ranks; `i % 2 + 1` puts odd ranks in tier 2 and even ranks in tier 1.
        for (int i = 1; i <= 61; i++) {
            ranks.append("  R").append(i).append(":\n    material: PAPER\n    prefix: \"[P").append(i)
                    .append("]\"\n    tier: ").append(i % 2 + 1).append('\n');
            // Steve joins groups r1–r60; r61 exists but is not his, so its prefix must never show.
            run("lp creategroup r" + i, i < 61 ? "lp user Steve parent add r" + i : "Steve inv");
        }
        // Written directly rather than by `edit`, so the reload is issued on the next line.
        Files.writeString(dataFolder.toPath().resolve("ranks.yml"), ranks);
        run("console rq reload");
        String tab = run("Steve rq MainGUI", "Steve click 14");
        // The first tab is tier 1, so R2 leads the list and slot 45's tab button glows.
        assertHas(tab, "0: PAPER x1 \"R2\" [Prefix: [P2]]", "45: PAPER x1 \"Tier 1\" [] (glowing)");
        assertLacks(tab, "[P1]");
        // Slot 46 switches to the tier 2 tab, where R1 leads.
        assertHas(run("Steve click 46"), "0: PAPER x1 \"R1\" [Prefix: [P1]]");
        edit("ranks.yml", "guiType: Tab", "guiType: Scroll");
        assertHas(run("Steve rq MainGUI", "Steve click 14"), "0: PAPER x1 \"R1\"", "53: ARROW x1 \"Scroll down\"");
        // One scroll moves by a line of nine, so slot 0 shows R10.
        assertHas(run("Steve click 53"), "0: PAPER x1 \"R10\"");
        edit("ranks.yml", "guiType: Scroll", "guiType: Pages");
        // Pages hold 45 ranks, R1–R45; the 60 owned ranks need 2 pages.
        assertHas(run("Steve rq MainGUI", "Steve click 14"), "44: PAPER x1 \"R45\"", "Next page (1/2)");
        String second = run("Steve click 53");
        // Page two holds R46–R60 in slots 0–14.
        assertHas(second, "0: PAPER x1 \"R46\"", "14: PAPER x1 \"R60\"", "Next page (2/2)");
        assertLacks(second, "[P61]");
        // Slot 45 goes back to the first page.
        assertHas(run("Steve click 45"), "0: PAPER x1 \"R1\"");
    }

    @Test
    void townyItemsAndClicksSetPrefixesAndSuffixes() throws Exception {
        startServer();
        createRankGroups();
        // Steve becomes mayor of the new town and holds the drizzle group; Alex joins with the
        // Sheriff rank.
        run("Steve inv", "lp user Steve parent add drizzle", "town new Rainville Steve", "town add Rainville Alex", "town rank Alex Sheriff");
        assertHas(run("Steve rq MainGUI", "Steve click 14", "Steve click 53"), "0: NAME_TAG x1 \"Mayor of Rainville\"");
        // Clicking an entry writes the drizzle group's prefix onto Steve in LuckPerms.
        assertHas(run("Steve click 45", "Steve click 0", "lp user Steve info"), "prefix &b[Drizzle]");
        assertHas(run("Alex rq MainGUI", "Alex click 16", "Alex click 53"), "0: NAME_TAG x1 \"Sheriff\" [Suffix: Sheriff]");
        assertHas(run("Alex click 0", "lp user Alex info"), "suffix Sheriff");
        edit("ranks.yml", "guiType: Tab", "guiType: Pages");
        // In Pages layout a group's suffix and the town title show together in one list.
        assertHas(run("Steve rq MainGUI", "Steve click 16"), "0: LEATHER_HELMET x1 \"Drizzle\" [Suffix: ~]",
                "1: NAME_TAG x1 \"Mayor of Rainville\" [Suffix: Mayor of Rainville]");
    }

    @Test
    void menusNeedLuckPerms() throws Exception {
        // Starts the server without LuckPerms.
        startServer("LuckPerms");
        edit("config.yml", "debug: false", "debug: true");
        String out = run("Steve rq MainGUI", "Steve click 14", "Steve click 16");
        assertHas(out, "LuckPerms not found. Cancelling GUI...");
        assertLacks(out, "Prefix Menu", "Suffix Menu");
    }
}
