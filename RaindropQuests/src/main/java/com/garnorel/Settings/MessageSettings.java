/*
 * Splits one messages section into its five routing flags and a map of message texts keyed by
 * every other key. A null section gives no messages and leaves every flag false except player.
 */
package com.garnorel.Settings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

/**
 * A messages section: the flags that say where its messages go, and the messages themselves (every
 * other key).
 */
public class MessageSettings {
    /**
     * These keys are read as flags and are kept out of the message map.
     */
    private static final List<String> FLAGS = List.of("discord", "logger", "broadcast", "player", "debug");
    /**
     * A HashMap, so the messages do not keep their config order.
     */
    private final Map<String, String> messages = new HashMap<>();
    private final boolean discord;
    private final boolean logger;
    private final boolean broadcast;
    private final boolean player;
    private final boolean debug;

    public MessageSettings(ConfigurationSection section) {
        discord = section != null && section.getBoolean("discord");
        logger = section != null && section.getBoolean("logger");
        broadcast = section != null && section.getBoolean("broadcast");
        // The player flag defaults to true when the key is absent or the whole section is missing,
        // unlike the other four flags.
        player = section == null || section.getBoolean("player", true);
        debug = section != null && section.getBoolean("debug");
        for (String key : section == null ? List.<String>of() : section.getKeys(false)) {
            if (!FLAGS.contains(key)) messages.put(key, section.getString(key));
        }
    }

    public Map<String, String> getMessages() {
        return messages;
    }

    public boolean getDiscord() {
        return discord;
    }

    public boolean getLogger() {
        return logger;
    }

    public boolean getBroadcast() {
        return broadcast;
    }

    public boolean getPlayer() {
        return player;
    }

    public boolean getDebug() {
        return debug;
    }
}
