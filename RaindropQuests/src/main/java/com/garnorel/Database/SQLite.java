/*
 * Supplies Database with a connection to one file, named by database.file or else
 * RaindropQuests.db.
 */
package com.garnorel.Database;

import com.garnorel.RaindropQuests;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * The SQLite store: a file in the plug-in's data folder.
 */
public class SQLite extends Database {
    public SQLite(RaindropQuests plugin) {
        super(plugin);
    }

    @Override
    protected Connection open() throws SQLException {
        File file = new File(plugin.getDataFolder(), plugin.getConfig().getString("database.file", "RaindropQuests.db"));
        // The absolute path keeps the URL independent of the server's working directory.
        return DriverManager.getConnection("jdbc:sqlite:" + file.getAbsolutePath());
    }
}
