/*
 * Turns a configured message into color-translated text and delivers it to any mix of the player,
 * a server-wide broadcast, the plugin log and a Discord webhook. Callers pass the routing flags
 * and the webhook URL on every call. The webhook post runs asynchronously on one shared HTTP
 * client, so sendMessage returns before Discord answers, and escape builds the JSON string body
 * for that post.
 */
package com.garnorel.Misc;

import com.garnorel.RaindropQuests;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Sends a configured message each way its flags turn on: to the player, the server log, a
 * broadcast, and a Discord webhook.
 */
public class Send {
    private final RaindropQuests plugin;
    /**
     * One client for the life of this object, reused by every webhook post.
     */
    private final HttpClient http = HttpClient.newHttpClient();

    public Send(RaindropQuests plugin) {
        this.plugin = plugin;
    }

    public void sendMessage(Player player, String message, boolean discord, boolean logger, boolean broadcast,
                            boolean toPlayer, String webhook) {
        // A null or empty message sends nothing on any channel, the webhook included.
        if (message == null || message.isEmpty()) return;
        String text = plugin.misc.translateText(message);
        if (toPlayer) player.sendMessage(text);
        if (broadcast) Bukkit.broadcastMessage(text);
        // The log line and the webhook body both drop color codes; the player and broadcast copies
        // keep them.
        if (logger) plugin.getLogger().info(ChatColor.stripColor(text));
        if (discord && webhook != null && !webhook.isBlank()) {
            HttpRequest request = HttpRequest.newBuilder(URI.create(webhook))
                    .header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString("{\"content\": \"" + escape(ChatColor.stripColor(text)) + "\"}"))
                    .build();
            // A failed send is logged as a warning and otherwise ignored; the response body is
            // discarded.
            http.sendAsync(request, HttpResponse.BodyHandlers.discarding()).exceptionally(e -> {
                plugin.getLogger().warning("Discord webhook failed: " + e.getMessage());
                return null;
            });
        }
    }

    private static String escape(String text) {
        StringBuilder json = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') json.append('\\').append(c);
            else if (c < 0x20) json.append(String.format("\\u%04x", (int) c));
            else json.append(c);
        }
        return json.toString();
    }
}
