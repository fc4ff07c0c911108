/*
 * Drives the HUD editor opened with B through input lines (click, drag, release, scroll, key) in
 * GUI coordinates, then reads element data from the config file or pixels from saved frames. The
 * tests check when edits reach the file: on release, right click, reset, G and Escape. They check
 * that drag snaps to the screen, to the grid and to other elements' centres, and that scroll and
 * single reset act on the selected element alone. They also check the grid, help line and info box
 * the editor draws.
 */
package com.gallatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import host.boot.Launcher;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.function.Function;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The HUD editor, driven through the launcher's input lines. */
class EditorTest {
    @TempDir
    Path dir;

    private Function<String, String> openEditor() throws Exception {
        Function<String, String> game = Launcher.start(dir);
        game.apply("key B");
        return game;
    }

    private JsonObject element(String name) throws Exception {
        return TestGames.element(dir, name);
    }

    /** Presses at the chat box's centre (140, 170 plus its offset), drags by dx, dy, releases. */
    private String dragChat(Function<String, String> game, int dx, int dy) throws Exception {
        JsonObject chat = element("CHAT");
        // Adding the saved offset keeps the press on the chat box after earlier drags moved it;
        // with offset 30,30 the press lands at 170, 200.
        int x = 140 + chat.get("offsetX").getAsInt(), y = 170 + chat.get("offsetY").getAsInt();
        game.apply("click " + x + " " + y);
        game.apply("drag " + (x + dx) + " " + (y + dy));
        game.apply("release " + (x + dx) + " " + (y + dy));
        chat = element("CHAT");
        // Returns the offsets as saved after the release, which is what the snapping checks
        // compare.
        return chat.get("offsetX").getAsInt() + "," + chat.get("offsetY").getAsInt();
    }

    @Test
    void dragMovesTheElementAndSavesOnRelease() throws Exception {
        Function<String, String> game = openEditor();
        // 290, 225 falls on the hotbar at its default place.
        game.apply("click 290 225");
        game.apply("drag 320 195");
        // Mid-drag the file still holds the old offset; only the release writes it.
        assertEquals(0, element("HOTBAR").get("offsetX").getAsInt());
        game.apply("release 320 195");
        // The drag moved 320 - 290 = 30 right and 195 - 225 = -30 up, giving offset 30,-30.
        assertEquals(30, element("HOTBAR").get("offsetX").getAsInt());
        assertEquals(-30, element("HOTBAR").get("offsetY").getAsInt());
    }

    @Test
    void dragSnapsToTheScreenToTheShownGridAndToOtherCentres() throws Exception {
        Function<String, String> game = openEditor();
        // A small move of 3, -4 is snapped away, leaving offset 0,0.
        assertEquals("0,0", dragChat(game, 3, -4));
        assertEquals("30,30", dragChat(game, 30, 30)); // grid not shown
        game.apply("key G");
        // With the grid shown, a press and release without moving pulls the centre from 170, 200
        // to 172, 202.
        assertEquals("32,32", dragChat(game, 0, 0));
        // Grid hidden again: from 32,32 the move gives offset 71,0, and the pull to the hotbar's
        // centre adds 2 to x.
        game.apply("key G");
        assertEquals("73,0", dragChat(game, 39, -32)); // centre x 211 snaps to the hotbar's 213
    }

    @Test
    void rightClickTogglesVisibilityAndKeepsTheSelection() throws Exception {
        Function<String, String> game = openEditor();
        // 213, 9 is on the boss bar; a right click flips its visibility and saves it.
        game.apply("click 213 9 right");
        assertFalse(element("BOSS_BAR").get("visible").getAsBoolean());
        game.apply("click 213 9 right");
        assertTrue(element("BOSS_BAR").get("visible").getAsBoolean());

        game.apply("click 290 225");
        game.apply("release 290 225");
        // A right click off any element keeps the hotbar selected, and the scroll there still
        // scales it.
        game.apply("click 213 60 right");
        game.apply("scroll 213 60 1");
        // One scroll step is 0.1, hence 1.1; the delta allows for float rounding.
        assertEquals(1.1f, element("HOTBAR").get("scale").getAsFloat(), 1e-6);
    }

    @Test
    void scrollScalesOnlyTheSelectedElement() throws Exception {
        Function<String, String> game = openEditor();
        // Nothing is selected yet, so a scroll over the hotbar does nothing.
        game.apply("scroll 290 225 1");
        assertEquals(1.0f, element("HOTBAR").get("scale").getAsFloat());
        game.apply("click 290 225");
        game.apply("release 290 225");
        // The scroll is far from the hotbar yet scales it because it is selected: 1.0 - 3 × 0.1 =
        // 0.7.
        game.apply("scroll 10 60 -3");
        assertEquals(0.7f, element("HOTBAR").get("scale").getAsFloat(), 1e-6);
        // A left click on empty space clears the selection, so the next scroll leaves 0.7.
        game.apply("click 213 60");
        game.apply("scroll 10 60 1");
        assertEquals(0.7f, element("HOTBAR").get("scale").getAsFloat(), 1e-6);
    }

    @Test
    void resetButtonsAndKeysResetElementDataOnly() throws Exception {
        Function<String, String> game = openEditor();
        // The grid is shown and the boss bar hidden before the resets, so the checks can tell what
        // a reset leaves alone.
        game.apply("key G");
        game.apply("click 213 9 right");
        // The button at 70, 220 and Ctrl+R each reset only the selected hotbar: its offset returns
        // to 0 while the hidden boss bar stays hidden.
        for (String reset : new String[] {"click 70 220", "key R ctrl"}) {
            game.apply("click 290 225");
            game.apply("drag 320 195");
            game.apply("release 320 195");
            game.apply(reset);
            assertEquals(0, element("HOTBAR").get("offsetX").getAsInt(), reset);
            assertFalse(element("BOSS_BAR").get("visible").getAsBoolean(), reset);
        }
        // The button at 357, 220 and Ctrl+Shift+R reset every element; the second pass hides the
        // boss bar first, so only the reset can show it again.
        for (String resetAll : new String[] {"click 357 220", "key R ctrl shift"}) {
            game.apply("click 213 9 right");
            game.apply(resetAll);
            assertTrue(element("BOSS_BAR").get("visible").getAsBoolean(), resetAll);
        }
        // This right click saves the file again, so the read below sees the state after the
        // resets: showGrid, set by G, is still true.
        game.apply("click 213 9 right");
        assertTrue(TestGames.config(dir).get("showGrid").getAsBoolean());
    }

    @Test
    void gTogglesTheGridWhichTheEditorDraws() throws Exception {
        Function<String, String> game = openEditor();
        game.apply("frame " + dir.resolve("plain.png"));
        // G writes showGrid at once, and the next frame draws the grid.
        game.apply("key G");
        assertTrue(TestGames.config(dir).get("showGrid").getAsBoolean());
        game.apply("frame " + dir.resolve("grid.png"));
        Path plain = dir.resolve("plain.png"), grid = dir.resolve("grid.png");
        // Without the grid, neighbouring pixels 96 and 97 on row 60 match; with it, a grid line
        // sets them apart.
        assertEquals(TestGames.pixel(plain, 97, 60), TestGames.pixel(plain, 96, 60));
        assertNotEquals(TestGames.pixel(grid, 97, 60), TestGames.pixel(grid, 96, 60));
    }

    @Test
    void helpLineAndInfoBoxAreReadableAndEscSavesAndCloses() throws Exception {
        Function<String, String> game = openEditor();
        game.apply("frame " + dir.resolve("editor.png"));
        BufferedImage frame = ImageIO.read(dir.resolve("editor.png").toFile());
        boolean light = false;
        // Looks for any pixel whose red, green and blue each have their top bit set, meaning all
        // three are at least 128.
        for (int x = 80; x < 240; x++) {
            for (int y = 12; y < 30; y++) light |= (frame.getRGB(x, y) & 0x808080) == 0x808080;
        }
        assertTrue(light, "no light grey help text left of the boss bar");

        game.apply("click 290 225");
        // Dragging without releasing leaves the move unsaved, so the Escape below is what writes
        // the 10.
        game.apply("drag 300 225");
        game.apply("frame " + dir.resolve("selected.png"));
        // The info box shows the selected element's name in 0xFF4488FF, looked for in the GUI
        // rectangle at 9, 9 sized 60 by 12.
        assertTrue(TestGames.has(dir.resolve("selected.png"), 9, 9, 60, 12, 0xFF4488FF), "no blue name in the info box");
        assertEquals("screen: none", game.apply("key ESCAPE"));
        assertEquals(10, element("HOTBAR").get("offsetX").getAsInt());
    }
}
