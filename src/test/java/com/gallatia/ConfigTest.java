/*
 * Starts a game through Launcher on a temporary game dir and reads the JSON it leaves there,
 * checking three ways into the config file. The Mod Menu list writes nothing until Save and holds
 * values to their ranges. A partial file gets its missing keys back as defaults when the editor
 * saves. A broken file is reset: unparsable text restores the defaults, and one mistyped element
 * value resets all element data while valid top-level keys are kept.
 */
package com.gallatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import host.boot.Launcher;

import java.nio.file.Path;
import java.util.function.Function;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The config screen opened from Mod Menu, and the config file. */
class ConfigTest {
    @TempDir
    Path dir;

    /** Starts a game on the file, then has the editor save what was loaded. */
    private JsonObject startAndSave() throws Exception {
        Function<String, String> game = Launcher.start(dir);
        // B opens the editor and Escape closes it, and closing writes back the loaded state,
        // absent keys included.
        game.apply("key B");
        game.apply("key ESCAPE");
        return TestGames.config(dir);
    }

    @Test
    void modMenuScreenSavesEveryValueWithinItsRange() throws Exception {
        Function<String, String> game = Launcher.start(dir);
        assertEquals("screen: ConfigListScreen (game paused)", game.apply("modmenu"));
        // Entry 5 gets 25 yet 20 is expected below, so it is held to its maximum; entry 7 takes a
        // percentage, 150 saving as HOTBAR scale 1.5; entry 20 takes a hex colour, saved as the
        // int 0xFF3366.
        for (String line : new String[] {"set 1 false", "set 5 25", "set 7 150", "set 20 #FF3366"}) game.apply(line);
        // Still true here: edits stay in the list's own values until Save writes them.
        assertTrue(TestGames.config(dir).get("enabled").getAsBoolean(), "saved before Save");
        assertEquals("screen: none", game.apply("save"));
        JsonObject config = TestGames.config(dir);
        assertFalse(config.get("enabled").getAsBoolean());
        assertEquals(20, config.get("snapDistance").getAsInt());
        assertEquals(1.5f, TestGames.element(dir, "HOTBAR").get("scale").getAsFloat());
        assertEquals(0xFF3366, config.get("selectionColor").getAsInt());
        // No line set the opacity, so 0.5 is the value the screen loaded and saved back unchanged.
        assertEquals(0.5f, config.get("selectionOpacity").getAsFloat());
    }

    @Test
    void absentKeysTakeDefaults() throws Exception {
        TestGames.writeConfig(dir, "{\"snapDistance\": 9, \"elements\": {\"CHAT\": {\"scale\": 2.0}}}");
        JsonObject config = startAndSave();
        assertEquals(9, config.get("snapDistance").getAsInt());
        assertTrue(config.get("snapToGrid").getAsBoolean());
        JsonObject chat = TestGames.element(dir, "CHAT");
        assertEquals(2.0f, chat.get("scale").getAsFloat());
        assertTrue(chat.get("visible").getAsBoolean());
        // All seven elements are written although the file named only CHAT.
        assertEquals(7, config.getAsJsonObject("elements").size());
    }

    @Test
    void badFileResetsElementDataAndIsRewritten() throws Exception {
        // Truncated JSON: the start rewrites the file with defaults.
        TestGames.writeConfig(dir, "{\"enabled\": fal");
        Launcher.start(dir);
        assertTrue(TestGames.config(dir).get("enabled").getAsBoolean());

        // Valid JSON with one mistyped element value: the snap distance of 9 survives, yet
        // HOTBAR's offset 5 falls back to 0, so the bad CHAT scale resets every element, not just
        // CHAT.
        TestGames.writeConfig(dir, "{\"snapDistance\": 9, \"elements\": {\"HOTBAR\": {\"offsetX\": 5}, \"CHAT\": {\"scale\": \"big\"}}}");
        Launcher.start(dir);
        JsonObject config = TestGames.config(dir);
        assertEquals(9, config.get("snapDistance").getAsInt());
        assertEquals(0, TestGames.element(dir, "HOTBAR").get("offsetX").getAsInt());
        assertEquals(1.0f, TestGames.element(dir, "CHAT").get("scale").getAsFloat());
    }
}
