/*
 * Draws a fixed four-line panel when a world is loaded and the scoreboard's method_1189 lookup for
 * class_8646.field_45157 returns null. render checks both conditions, paints a translucent
 * background and a one-pixel frame sized from the line count, then writes each entry of
 * CUSTOM_LINES at a fixed step; it returns true only when it drew.
 */
package com.gallatia.render;

import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_8646;

public class CustomScoreboard {

    private static final String[] CUSTOM_LINES = {
        "§6§lDevelopment Team",
        "§f= §eSampleStudio §f=",
        "§6§lOwner By",
        "§f= §cPlayerOne §f="
    };

    public static boolean render(class_332 context, int x, int y) {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) return false;

        class_269 scoreboard = client.field_1687.method_8428();
        class_266 objective = scoreboard.method_1189(class_8646.field_45157);
        // Only shown when no sidebar objective is displayed
        if (objective != null) return false;

        int lineHeight = 12;
        int boxWidth = 140;
        // Height grows with the line count: four lines give 4 * 12 + 10 = 58, while the width
        // stays 140 whatever the text length.
        int boxHeight = CUSTOM_LINES.length * lineHeight + 10;

        // Only the low 24 bits of the color are kept, so the 0x40 in 0x40000000 is dropped and
        // alpha 150 yields 0x96000000.
        fill(context, x, y, boxWidth, boxHeight, 0x40000000, 150);
        drawOutline(context, x, y, boxWidth, boxHeight, 0xFFFFFF, 100);

        for (int i = 0; i < CUSTOM_LINES.length; i++) {
            class_2561 line = class_2561.method_43470(CUSTOM_LINES[i]);
            // Text is inset 6 pixels from the corner, so the four lines sit at y+6, y+18, y+30 and
            // y+42.
            int lineY = y + 6 + (i * lineHeight);
            context.method_27535(client.field_1772, line, x + 6, lineY, 0xFFFFFFFF);
        }
        return true;
    }

    private static void fill(class_332 context, int x, int y, int width, int height, int color, int alpha) {
        int argb = (alpha & 0xFF) << 24 | (color & 0x00FFFFFF);
        context.method_25294(x, y, x + width, y + height, argb);
    }

    private static void drawOutline(class_332 context, int x, int y, int width, int height, int color, int alpha) {
        int argb = (alpha & 0xFF) << 24 | (color & 0x00FFFFFF);
        context.method_25294(x, y, x + width, y + 1, argb);
        context.method_25294(x, y + height - 1, x + width, y + height, argb);
        context.method_25294(x, y, x + 1, y + height, argb);
        context.method_25294(x + width - 1, y, x + width, y + height, argb);
    }
}
