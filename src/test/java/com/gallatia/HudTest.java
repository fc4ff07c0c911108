/*
 * Reads pixels from frames saved by a game started with Launcher. It checks that the HUD draws
 * each element moved, scaled or hidden as its config says, both in game and behind the editor, and
 * at its default place once the config is disabled. It checks that a custom scoreboard fills the
 * sidebar area only while no sidebar objective is set. Calling HudRenderManager directly, it
 * checks that default element data pushes no transform and that the offset is added without
 * scaling.
 */
package com.gallatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallatia.config.ConfigManager;
import com.gallatia.render.ElementData;
import com.gallatia.render.HudElement;
import com.gallatia.render.HudRenderManager;

import host.boot.Launcher;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.function.Function;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_332;

import org.joml.Vector2f;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The woven in-game HUD and the custom scoreboard, read off frames. */
class HudTest {
    /**
     * BACKGROUND is the plain fill under the HUD; the others are the element colours the checks
     * look for.
     */
    private static final int BACKGROUND = 0xFF3C5A78, HOTBAR = 0xFF8B5A2B, BOSS_BAR = 0xFFB040B0, CHAT = 0xFF204040;

    @TempDir
    Path dir;

    private Path frame(Function<String, String> game, String name) {
        game.apply("frame " + dir.resolve(name));
        return dir.resolve(name);
    }

    @Test
    void hudDrawsElementsMovedScaledOrHiddenUnlessDisabled() throws Exception {
        // HOTBAR moved 20 right and 30 up, CHAT at half scale, BOSS_BAR hidden.
        String elements = "\"elements\": {\"HOTBAR\": {\"offsetX\": 20, \"offsetY\": -30},"
                + " \"CHAT\": {\"scale\": 0.5}, \"BOSS_BAR\": {\"visible\": false}}";
        TestGames.writeConfig(dir, "{" + elements + "}");
        Function<String, String> game = Launcher.start(dir);
        Path inGame = frame(game, "hud.png");
        game.apply("key B");
        // The same checks hold in game and with the editor open over the HUD.
        for (Path hud : new Path[] {inGame, frame(game, "editor.png")}) {
            // The hotbar colour shows at its moved place and not at its default place, 130, 235.
            assertEquals(HOTBAR, TestGames.pixel(hud, 315, 195), hud.toString());
            assertNotEquals(HOTBAR, TestGames.pixel(hud, 130, 235));
            assertNotEquals(BOSS_BAR, TestGames.pixel(hud, 250, 10));
            // At scale 0.5 the chat box shrinks toward its anchor: 60, 190 is still covered but
            // 200, 130 is not.
            assertEquals(CHAT, TestGames.pixel(hud, 60, 190));
            assertNotEquals(CHAT, TestGames.pixel(hud, 200, 130));
        }

        // enabled false with the same element data: every element is drawn, and at its default
        // place.
        TestGames.writeConfig(dir, "{\"enabled\": false, " + elements + "}");
        Path hud = frame(Launcher.start(dir), "disabled.png");
        assertEquals(HOTBAR, TestGames.pixel(hud, 130, 235));
        assertEquals(BOSS_BAR, TestGames.pixel(hud, 250, 10));
        assertEquals(CHAT, TestGames.pixel(hud, 200, 130));
    }

    @Test
    void customScoreboardStandsInOnlyWithoutASidebarObjective() throws Exception {
        Function<String, String> game = Launcher.start(dir);
        Path custom = frame(game, "custom.png");
        // Without a sidebar objective the custom box covers 290, 82, and its first line is gold
        // 0xFFFFAA00.
        assertNotEquals(BACKGROUND, TestGames.pixel(custom, 290, 82));
        assertTrue(TestGames.has(custom, 277, 80, 140, 20, 0xFFFFAA00), "no gold first line in the box");
        game.apply("sidebar Kills");
        // Once an objective named Kills sits in the sidebar slot, the custom box is no longer
        // drawn there.
        assertEquals(BACKGROUND, TestGames.pixel(frame(game, "sidebar.png"), 290, 82));
    }

    @Test
    void identityPushesNothingAndTheOffsetIsNotScaled() {
        // Makes the config read and write in the temp dir.
        FabricLoader.getInstance().setGameDir(dir);
        // 854 by 480 pixels is the 427 by 240 GUI at scale 2.
        class_332 context = new class_332(new BufferedImage(854, 480, BufferedImage.TYPE_INT_ARGB));
        // Default data pushes no matrix, so a pop right after finds an empty stack and throws.
        assertTrue(HudRenderManager.beginElement(HudElement.HOTBAR, context));
        assertThrows(IllegalStateException.class, context.method_51448()::popMatrix);

        ElementData hotbar = ConfigManager.getInstance().getElementData(HudElement.HOTBAR);
        hotbar.setScale(2.0f);
        hotbar.setOffsetX(10);
        HudRenderManager.beginElement(HudElement.HOTBAR, context);
        // The anchor 213.5, 240 is the scaling's fixed point, so only the offset moves it: 213.5 +
        // 10 = 223.5, where a doubled offset would give 233.5.
        Vector2f anchor = context.method_51448().transformPosition(new Vector2f(213.5f, 240));
        assertEquals(223.5f, anchor.x);
        assertEquals(240f, anchor.y);
        // endElement pops what beginElement pushed, leaving the stack empty again.
        HudRenderManager.endElement(HudElement.HOTBAR, context);
        assertThrows(IllegalStateException.class, context.method_51448()::popMatrix);
    }
}
