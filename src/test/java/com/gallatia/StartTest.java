/*
 * Starts games through Launcher on temp dirs and checks that the first start writes a default
 * config file and that a later start loads an edited one. It also checks that key B and the /bui
 * chat command open the editor screen without pausing, as the returned status lines show.
 */
package com.gallatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import host.boot.Launcher;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Function;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The start, key B and /bui. */
class StartTest {
    @Test
    void firstStartWritesDefaultsAndASecondStartLoadsTheFile(@TempDir Path dir) throws Exception {
        Launcher.start(dir);
        JsonObject config = TestGames.config(dir);
        assertTrue(config.get("enabled").getAsBoolean());
        assertEquals(5, config.get("snapDistance").getAsInt());
        assertEquals(7, config.getAsJsonObject("elements").size());
        assertEquals(1.0f, TestGames.element(dir, "CHAT").get("scale").getAsFloat());

        Path file = dir.resolve("config/rxbetterui.json");
        // The replace relies on the file's exact spacing, "snapDistance": 5; with other formatting
        // nothing is replaced and the check below fails.
        Files.writeString(file, Files.readString(file).replace("\"snapDistance\": 5", "\"snapDistance\": 9"));
        Function<String, String> game = Launcher.start(dir);
        game.apply("key B");
        game.apply("key ESCAPE"); // closing the editor saves what was loaded
        assertEquals(9, TestGames.config(dir).get("snapDistance").getAsInt());
    }

    @Test
    void keyBOpensTheEditorOnceWithoutPausing(@TempDir Path dir) throws Exception {
        Function<String, String> game = Launcher.start(dir);
        // With no screen open, G gives no output line.
        assertEquals("", game.apply("key G"));
        // No "(game paused)" suffix, unlike the Mod Menu screen in ConfigTest.
        assertEquals("screen: HudEditorScreen", game.apply("key B"));
        // B while the editor is open goes to the screen and opens no second one, so no line comes
        // back.
        assertEquals("", game.apply("key B"));
        assertEquals("screen: none", game.apply("key ESCAPE"));
    }

    @Test
    void buiOpensTheEditorAndAnUnknownCommandIsAnError(@TempDir Path dir) throws Exception {
        Function<String, String> game = Launcher.start(dir);
        // The error repeats the command as typed, without the slash.
        assertEquals("error: Unknown or incomplete command: buj", game.apply("chat /buj"));
        assertEquals("screen: HudEditorScreen", game.apply("chat /bui"));
    }
}
