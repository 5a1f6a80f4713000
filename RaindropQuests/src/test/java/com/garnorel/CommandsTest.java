/*
 * Checks the `/rq` command surface against a running server. Startup writes `config.yml`, and the
 * subcommand list holds 16 entries. Config edits take effect through reload from either a player
 * or the console. With Discord commands enabled, running a command posts a JSON message to a local
 * HTTP endpoint.
 */
package com.garnorel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {
    @Test
    void startEnablesThePlugin() throws Exception {
        assertHas(startServer(), "Enabling RaindropQuests", "RaindropQuests enabled");
        // The data folder is a fresh temporary directory, so `config.yml` can only be there
        // because startup wrote it.
        assertEquals(true, dataFolder.toPath().resolve("config.yml").toFile().exists());
    }

    @Test
    void rqListsEverySubcommandAndUnknownOnesDoNoHarm() throws Exception {
        startServer();
        String list = run("Steve rq");
        // Counts only lines that start with the player-prefixed usage marker, so exactly 16
        // subcommand usage lines must appear; the full listing is passed as the failure message.
        assertEquals(16, list.lines().filter(l -> l.startsWith("[Steve] /rq ")).count(), list);
        assertHas(list, "/rq give <PlayerName> <ItemName> <amount> - Give an item", "/rq reload - Reload config files");
        assertHas(run("Steve rq nosuch"), "Unknown subcommand");
        assertHas(run("Steve rq info"), "Quests Completed: 0");
    }

    @Test
    void reloadFromPlayerAndConsoleTakesChangedSettings() throws Exception {
        startServer();
        // `edit` already runs a console reload after rewriting the file, so the new money name
        // shows without an explicit reload here.
        edit("config.yml", "customMoneyName: Raindrops", "customMoneyName: Drops");
        assertHas(run("Steve rq info"), "[Steve] Drops: 0");
        edit("config.yml", "customMoneyName: Drops", "customMoneyName: Puddles");
        // The second edit has also been reloaded by `edit`; this player reload is checked for its
        // reply and must keep the Puddles value.
        assertHas(run("Steve rq reload"), "Config files reloaded.");
        assertHas(run("Steve rq info"), "[Steve] Puddles: 0");
        assertHas(run("console rq reload"), "Config files reloaded.");
        // An extra argument after reload is rejected with the usage text instead of reloading.
        assertHas(run("console rq reload x"), "Invalid arguments: /rq reload");
    }

    @Test
    void discordMessagesArePostedToTheWebhook() throws Exception {
        CompletableFuture<String> posted = new CompletableFuture<>();
        // Port 0 lets the operating system pick a free port; the URL put into the config reads it
        // back from `getAddress`.
        HttpServer webhook = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        webhook.createContext("/hook", exchange -> {
            // Records the HTTP method and the UTF-8 body in one string, so a single `assertEquals`
            // checks both that it was a POST and the exact JSON.
            posted.complete(exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Status 204 with length -1 tells the JDK server that no response body follows.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        webhook.start();
        try {
            startServer();
            edit("config.yml", "Commands: \"\"", "Commands: \"http://127.0.0.1:" + webhook.getAddress().getPort() + "/hook\"");
            // The regex spans the newline between `commands:` and `discord:`, so only that nested
            // flag flips; `$1` keeps the matched key text.
            edit("config.yml", "(commands:\\s+discord:) false", "$1 true");
            run("Steve rq info");
            // Waits at most 10 seconds, so the test fails with a timeout instead of hanging if no
            // post ever arrives.
            assertEquals("POST {\"content\": \"RaindropQuests: complete quests for Raindrops, spend them on passives.\"}",
                    posted.get(10, TimeUnit.SECONDS));
        } finally {
            // Runs even when the assertion fails, freeing the port and server thread.
            webhook.stop(0);
        }
    }
}
