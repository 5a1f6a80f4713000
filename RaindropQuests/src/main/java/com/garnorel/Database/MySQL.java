/*
 * Supplies Database with a JDBC connection built from the config; everything else is inherited.
 */
package com.garnorel.Database;

import com.garnorel.RaindropQuests;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * The MySQL (or MariaDB) store, at the host, port, database, user and password of config.yml.
 */
public class MySQL extends Database {
    public MySQL(RaindropQuests plugin) {
        super(plugin);
    }

    @Override
    protected Connection open() throws SQLException {
        FileConfiguration config = plugin.getConfig();
        return DriverManager.getConnection("jdbc:mysql://" + config.getString("database.host", "localhost") + ":"
                        + config.getInt("database.port", 3306) + "/" + config.getString("database.name", "raindropquests"),
                config.getString("database.user"), config.getString("database.password"));
    }
}
