package com.garnorel;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import runner.Runner;

/** Starts the plug-in in the runner, as a server would, and types lines into it. */
abstract class ServerTest {
    /**
     * Each test gets its own data folder, so config edits and the database never carry over
     * between tests.
     */
    @TempDir
    File dataFolder;
    Runner server;

    /** Starts a fresh server with the stand-in plug-ins but those named; returns what it printed. */
    String startServer(String... without) throws Exception {
        StringBuilder log = new StringBuilder();
        server = new Runner(dataFolder, line -> log.append(line).append('\n'), Set.of(without));
        server.start(null);
        return log.toString();
    }

    @AfterEach
    void stop() {
        // The server is null when a test fails before startServer.
        if (server != null) server.stop();
    }

    String run(String... lines) {
        StringBuilder out = new StringBuilder();
        // The output of all lines is joined in order, so one assertHas can check replies to
        // several commands.
        for (String line : lines) server.run(line).forEach(l -> out.append(l).append('\n'));
        return out.toString();
    }

    /** Replaces every match of regex in a data-folder file, then reloads the configs. */
    void edit(String file, String regex, String replacement) throws IOException {
        Path path = dataFolder.toPath().resolve(file);
        // replaceAll reads $1 in the replacement as a group reference, so a literal $ must be
        // escaped; a regex that matches nothing leaves the file unchanged without any error.
        Files.writeString(path, Files.readString(path).replaceAll(regex, replacement));
        run("console rq reload");
    }

    void createRankGroups() {
        run("lp creategroup drizzle", "lp creategroup shower", "lp creategroup storm", "lp creategroup rainbow");
    }

    static void assertHas(String output, String... parts) {
        for (String part : parts) assertTrue(output.contains(part), "expected \"" + part + "\" in:\n" + output);
    }

    static void assertLacks(String output, String... parts) {
        for (String part : parts) assertTrue(!output.contains(part), "did not expect \"" + part + "\" in:\n" + output);
    }
}
