/*
 * Keeps per-player data and saved block positions in five SQL tables, reached through one lazily
 * opened JDBC connection. Subclasses supply only open(). connection() reopens the connection when
 * needed and recreates any missing tables, and prepare binds parameters onto it. Reads go through
 * query, which turns a missing row or an error into 0. Writes go through updateOrInsert, which
 * tries an UPDATE and falls back to an INSERT. Errors are logged rather than thrown, so callers
 * see 0 or no change, and saveBlocks alone runs as a transaction.
 */
package com.garnorel.Database;

import com.garnorel.Block.Block;
import com.garnorel.RaindropQuests;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * The plug-in's data over JDBC: custom money and total quests per player, quest tallies with the
 * time of the last completion, kill counts, passives and saved blocks. Subclasses only open the
 * connection. Quest, mob and passive names match ignoring case.
 */
public abstract class Database {
    protected final RaindropQuests plugin;
    /**
     * The shared connection: null until the first successful open, and replaced whenever it is
     * found closed.
     */
    private Connection connection;

    protected Database(RaindropQuests plugin) {
        // plugin is set before connection() runs because subclass open() methods read the
        // plug-in's config through it.
        this.plugin = plugin;
        try {
            // Opening here creates the tables at startup; if it fails, the field stays null and
            // the next call to connection() tries again.
            connection();
        } catch (SQLException e) {
            plugin.getLogger().severe("Could not open the database: " + e.getMessage());
        }
    }

    protected abstract Connection open() throws SQLException;

    private Connection connection() throws SQLException {
        // Each reopen runs the CREATE TABLE IF NOT EXISTS statements again, and they change
        // nothing when the tables already exist.
        if (connection == null || connection.isClosed()) {
            connection = open();
            try (Statement statement = connection.createStatement()) {
                statement.executeUpdate("CREATE TABLE IF NOT EXISTS players (uuid VARCHAR(36) PRIMARY KEY, "
                        + "currency INT NOT NULL DEFAULT 0, quests INT NOT NULL DEFAULT 0)");
                statement.executeUpdate("CREATE TABLE IF NOT EXISTS quests (uuid VARCHAR(36) NOT NULL, quest VARCHAR(64) NOT NULL, "
                        + "tally INT NOT NULL DEFAULT 0, last_completed BIGINT NOT NULL DEFAULT 0, PRIMARY KEY (uuid, quest))");
                statement.executeUpdate("CREATE TABLE IF NOT EXISTS kills (uuid VARCHAR(36) NOT NULL, mob VARCHAR(64) NOT NULL, "
                        + "count INT NOT NULL DEFAULT 0, PRIMARY KEY (uuid, mob))");
                statement.executeUpdate("CREATE TABLE IF NOT EXISTS passives (uuid VARCHAR(36) NOT NULL, passive VARCHAR(64) NOT NULL, "
                        + "status INT NOT NULL DEFAULT 0, PRIMARY KEY (uuid, passive))");
                statement.executeUpdate("CREATE TABLE IF NOT EXISTS blocks (world VARCHAR(64) NOT NULL, x INT NOT NULL, "
                        + "y INT NOT NULL, z INT NOT NULL)");
            }
        }
        return connection;
    }

    private PreparedStatement prepare(String sql, Object... params) throws SQLException {
        // Binds params[0] to placeholder 1, params[1] to placeholder 2 and so on; the caller owns
        // the returned statement and must close it.
        PreparedStatement statement = connection().prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            statement.setObject(i + 1, params[i]);
        }
        return statement;
    }

    /** The first column of the first row, or 0 when there is none. */
    private long query(String sql, Object... params) {
        try (PreparedStatement statement = prepare(sql, params); ResultSet result = statement.executeQuery()) {
            // Only the first row is read, so a missing player or quest reads as 0; the int getters
            // cast this long down.
            return result.next() ? result.getLong(1) : 0;
        } catch (SQLException e) {
            plugin.getLogger().severe("Database query failed: " + e.getMessage());
            return 0;
        }
    }

    /** Runs update; when it changes no row, runs insert instead. */
    private void updateOrInsert(String update, Object[] updateParams, String insert, Object... insertParams) {
        // The two parameter arrays are separate because UPDATE and INSERT list their columns in
        // different orders, for example {currency, uuid} against (uuid, currency) in setCurrency.
        try (PreparedStatement statement = prepare(update, updateParams)) {
            // executeUpdate returns the number of changed rows; 0 means no row matched, so the
            // first write for a key inserts that row.
            if (statement.executeUpdate() == 0) {
                try (PreparedStatement insertStatement = prepare(insert, insertParams)) {
                    insertStatement.executeUpdate();
                }
            }
        } catch (SQLException e) {
            plugin.getLogger().severe("Database update failed: " + e.getMessage());
        }
    }

    public int getCurrency(String uuid) {
        return (int) query("SELECT currency FROM players WHERE uuid = ?", uuid);
    }

    public void setCurrency(Player player, int currency) {
        String uuid = player.getUniqueId().toString();
        // Sets an absolute value; QuestGUI.completeQuest reads the balance first with getCurrency
        // and passes in the sum.
        updateOrInsert("UPDATE players SET currency = ? WHERE uuid = ?", new Object[]{currency, uuid},
                "INSERT INTO players (uuid, currency) VALUES (?, ?)", uuid, currency);
    }

    /** Total quest completions of the player. */
    public int getQuests(String uuid) {
        return (int) query("SELECT quests FROM players WHERE uuid = ?", uuid);
    }

    public String getQuestTally(String uuid, String quest) {
        // Returned as text; a quest never completed gives "0", which QuestGUI parses back to a
        // number.
        return String.valueOf(query("SELECT tally FROM quests WHERE uuid = ? AND LOWER(quest) = LOWER(?)", uuid, quest));
    }

    /** When the player last completed quest, in milliseconds since the epoch; 0 when never. */
    public long getLastCompletion(String uuid, String quest) {
        return query("SELECT last_completed FROM quests WHERE uuid = ? AND LOWER(quest) = LOWER(?)", uuid, quest);
    }

    /** Counts one completion of quest: its tally, the player's total, and the time. */
    public void completeQuest(Player player, String quest) {
        String uuid = player.getUniqueId().toString();
        long now = System.currentTimeMillis();
        // Both sides of the WHERE clause are lowered, so the spelling inserted first stays stored
        // and later calls in any case update that row. The insert starts the tally at 1 with the
        // same timestamp.
        updateOrInsert("UPDATE quests SET tally = tally + 1, last_completed = ? WHERE uuid = ? AND LOWER(quest) = LOWER(?)",
                new Object[]{now, uuid, quest},
                "INSERT INTO quests (uuid, quest, tally, last_completed) VALUES (?, ?, 1, ?)", uuid, quest, now);
        // A new players row gets quests = 1 and the column default of 0 for currency.
        updateOrInsert("UPDATE players SET quests = quests + 1 WHERE uuid = ?", new Object[]{uuid},
                "INSERT INTO players (uuid, quests) VALUES (?, 1)", uuid);
    }

    public int getKillCount(String uuid, String mob) {
        return (int) query("SELECT count FROM kills WHERE uuid = ? AND LOWER(mob) = LOWER(?)", uuid, mob);
    }

    public void addKill(String uuid, String mob) {
        // Same pattern as completeQuest: the first kill of a mob type inserts count 1, and each
        // later kill adds 1.
        updateOrInsert("UPDATE kills SET count = count + 1 WHERE uuid = ? AND LOWER(mob) = LOWER(?)", new Object[]{uuid, mob},
                "INSERT INTO kills (uuid, mob, count) VALUES (?, ?, 1)", uuid, mob);
    }

    /** The status stored for the player's passive; 0 when none. */
    public int getPassiveStatus(Player player, String passive) {
        return (int) query("SELECT status FROM passives WHERE uuid = ? AND LOWER(passive) = LOWER(?)",
                player.getUniqueId().toString(), passive);
    }

    public void setPassive(Player player, String passive, int status) {
        String uuid = player.getUniqueId().toString();
        // status is stored as given; PassivesGUI and CraftingSQLite treat any value other than 0
        // as owned.
        updateOrInsert("UPDATE passives SET status = ? WHERE uuid = ? AND LOWER(passive) = LOWER(?)",
                new Object[]{status, uuid, passive},
                "INSERT INTO passives (uuid, passive, status) VALUES (?, ?, ?)", uuid, passive, status);
    }

    public ArrayList<Block> loadBlocks() {
        ArrayList<Block> blocks = new ArrayList<>();
        try (PreparedStatement statement = prepare("SELECT world, x, y, z FROM blocks");
             ResultSet result = statement.executeQuery()) {
            while (result.next()) {
                blocks.add(new Block(result.getString(1), result.getInt(2), result.getInt(3), result.getInt(4)));
            }
        } catch (SQLException e) {
            // On failure the returned list holds the rows read so far, possibly none.
            plugin.getLogger().severe("Could not load blocks: " + e.getMessage());
        }
        return blocks;
    }

    /** Replaces the saved blocks with blocks, all or nothing. */
    public void saveBlocks(List<Block> blocks) {
        try {
            Connection connection = connection();
            // Turning off auto-commit makes the delete and all the inserts one transaction, so a
            // failure part-way leaves the old rows in place.
            connection.setAutoCommit(false);
            try (PreparedStatement delete = prepare("DELETE FROM blocks");
                 PreparedStatement insert = prepare("INSERT INTO blocks (world, x, y, z) VALUES (?, ?, ?, ?)")) {
                // An empty list still runs the delete, which leaves the table empty.
                delete.executeUpdate();
                for (Block block : blocks) {
                    insert.setString(1, block.world());
                    insert.setInt(2, block.x());
                    insert.setInt(3, block.y());
                    insert.setInt(4, block.z());
                    insert.addBatch();
                }
                insert.executeBatch();
                connection.commit();
            } catch (SQLException e) {
                connection.rollback();
                // Rethrown after the rollback so that the outer catch logs it.
                throw e;
            } finally {
                // Auto-commit is restored even after a failure, because every other write relies
                // on each statement committing on its own.
                connection.setAutoCommit(true);
            }
        } catch (SQLException e) {
            plugin.getLogger().severe("Could not save blocks: " + e.getMessage());
        }
    }
}
