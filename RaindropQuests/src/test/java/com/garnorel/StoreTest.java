/*
 * Checks the player data the plug-in stores. It covers the info summary, kill counts per mob type,
 * and passive flags set by command. Block records are loaded only after a confirming second
 * command and saved back to the SQLite file. The same data also round-trips through a MySQL
 * database after the config switches store type.
 */
package com.garnorel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

class StoreTest extends ServerTest {
    @Test
    void infoShowsMoneyQuestsAndPassives() throws Exception {
        startServer();
        assertHas(run("Steve rq info"), "[Steve] Raindrops: 0", "[Steve] Quests Completed: 0",
                "[Steve] Active passives: None", "[Steve] RaindropQuests: complete quests");
        // Any argument after `info` is refused.
        assertHas(run("Steve rq info x"), "Incorrect parameters");
    }

    @Test
    void killsCountUnlessFromASpawner() throws Exception {
        startServer();
        // The spawner kill is not counted, and ZOMBIE counts as the same type as zombie.
        run("Steve kill zombie", "Steve kill zombie spawner", "Steve kill ZOMBIE", "Steve kill cow");
        // The reply has two spaces before "Kill Count".
        assertHas(run("Steve rq KillCount Steve zombie"), "[Steve]  Kill Count: 2 zombie");
        // The reply echoes the mob name as typed.
        assertHas(run("console rq KillCount Steve ZOMBIE"), "[console] [Steve]  Kill Count: 2 ZOMBIE");
        assertHas(run("Steve rq KillCount Steve creeper"), "Kill Count: 0 creeper");
        // A mob name the plug-in does not recognise is refused, while a known one with no kills
        // gives 0.
        assertHas(run("Steve rq KillCount Steve dragon"), "Mob not found");
        assertHas(run("Steve rq KillCount Nobody zombie"), "[Steve] Player not found");
        assertHas(run("console rq KillCount Nobody zombie"), "[console] Player not found");
    }

    @Test
    void passiveCommandSetsAndClears() throws Exception {
        startServer();
        // Alex issues a command before being targeted by `passive`.
        run("Alex rq info");
        run("Steve rq passive Alex Diamond_Passive true");
        assertHas(run("Alex rq info"), "Active passives: Diamond Passive");
        // The passive name matches regardless of case.
        run("Steve rq passive Alex diamond_passive false");
        assertHas(run("Alex rq info"), "Active passives: None");
        assertHas(run("console rq passive Alex Diamond_Passive true"), "Only players can issue this command");
    }

    @Test
    void blocksLoadAfterConfirmationAndSaveBack() throws Exception {
        startServer();
        // Opens the plug-in's own SQLite file while the server runs, to seed and inspect rows
        // directly.
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + dataFolder + "/RaindropQuests.db");
             Statement s = c.createStatement()) {
            s.executeUpdate("INSERT INTO blocks VALUES ('world', 1, 2, 3), ('world', 4, 5, 6)");
            // The first LoadBlocks only warns and asks for confirmation.
            assertHas(run("Steve rq LoadBlocks"), "TO SAVE DATA TO THE DATABASE USE /rq SaveBlocks", "confirm");
            // Repeating the command loads the 2 seeded rows.
            assertHas(run("Steve rq LoadBlocks"), "Loading approximately 2 blocks", "Data loaded.");
            s.executeUpdate("DELETE FROM blocks");
            // After the table is emptied, SaveBlocks writes the loaded blocks back.
            assertHas(run("Steve rq SaveBlocks"), "Database updated.");
            try (ResultSet r = s.executeQuery("SELECT COUNT(*), SUM(x) FROM blocks")) {
                assertEquals(2, r.getInt(1));
                // The sum of x proves both rows returned: 1 + 4 = 5.
                assertEquals(5, r.getInt(2));
            }
        }
    }

    @Test
    void mysqlStoreKeepsEverythingInMariaDB() throws Exception {
        // Needs a MariaDB or MySQL server on localhost:3306 with this database and login.
        try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/raindropquests", "raindropquests", "raindropquests");
             Statement s = c.createStatement()) {
            // Dropping every table makes the run start from empty data.
            for (String table : new String[]{"players", "quests", "kills", "passives", "blocks"}) {
                s.executeUpdate("DROP TABLE IF EXISTS " + table);
            }
            startServer();
            // `edit` reloads, so everything after this line goes through the MySQL store.
            edit("config.yml", "type: SQLite", "type: MySQL");
            run("Steve kill zombie", "Steve kill zombie", "give Steve WHEAT 16", "Steve rq QuestGUI", "Steve click 0");
            run("Steve rq passive Steve Wood_Passive true");
            assertHas(run("Steve rq info"), "Raindrops: 10", "Quests Completed: 1", "Active passives: Wood Passive");
            assertHas(run("Steve rq KillCount Steve zombie"), "Kill Count: 2");
            assertHas(run("Steve rq quest Farmer"), "Farmer Completions: 1");
            s.executeUpdate("INSERT INTO blocks VALUES ('world', 7, 8, 9)");
            // The first call asks for confirmation and the second loads the single seeded row.
            assertHas(run("Steve rq LoadBlocks", "Steve rq LoadBlocks"), "Loading approximately 1 blocks");
            s.executeUpdate("DELETE FROM blocks");
            run("Steve rq SaveBlocks");
            try (ResultSet r = s.executeQuery("SELECT x FROM blocks")) {
                // Moves to the one saved row before reading x.
                r.next();
                assertEquals(7, r.getInt(1));
            }
        }
    }
}
