/*
 * Static helpers that merge a 24-bit color with a separate alpha into one ARGB int and pass
 * rectangle corners to method_25294, covering one-pixel frames, solid boxes, corner handles and a
 * full-screen grid.
 */
package com.gallatia.util;

import net.minecraft.class_332;

public class RenderHelper {
    private RenderHelper() {}

    public static void drawOutline(class_332 context, int x, int y, int width, int height, int color, int alpha) {
        // Alpha is shifted without a mask, so it must stay in 0-255; alpha 0x80 with color
        // 0x123456 gives 0x80123456.
        int argb = (alpha << 24) | (color & 0x00FFFFFF);
        context.method_25294(x, y, x + width, y + 1, argb);
        context.method_25294(x, y + height - 1, x + width, y + height, argb);
        context.method_25294(x, y, x + 1, y + height, argb);
        context.method_25294(x + width - 1, y, x + width, y + height, argb);
    }

    public static void drawFilledRect(class_332 context, int x, int y, int width, int height, int color, int alpha) {
        int argb = (alpha << 24) | (color & 0x00FFFFFF);
        context.method_25294(x, y, x + width, y + height, argb);
    }

    public static void drawResizeHandles(class_332 context, int x, int y, int width, int height, int color, int alpha) {
        int handleSize = 4;
        int argb = (alpha << 24) | (color & 0x00FFFFFF);

        // Each handle is a 4x4 square centered on a corner and reaches 2 pixels outside the box,
        // e.g. x-2 to x+2 at the top-left.
        context.method_25294(x - handleSize/2, y - handleSize/2, x + handleSize/2, y + handleSize/2, argb);
        context.method_25294(x + width - handleSize/2, y - handleSize/2, x + width + handleSize/2, y + handleSize/2, argb);
        context.method_25294(x - handleSize/2, y + height - handleSize/2, x + handleSize/2, y + height + handleSize/2, argb);
        context.method_25294(x + width - handleSize/2, y + height - handleSize/2, x + width + handleSize/2, y + height + handleSize/2, argb);
    }

    public static void drawGrid(class_332 context, int screenWidth, int screenHeight, int gridSize) {
        int gridColor = 0x20FFFFFF;

        // Lines begin at gridSize and stop before the edge, so none falls on 0 or the far border;
        // gridSize must be positive or the loops never advance.
        for (int x = gridSize; x < screenWidth; x += gridSize) {
            context.method_25294(x, 0, x + 1, screenHeight, gridColor);
        }

        for (int y = gridSize; y < screenHeight; y += gridSize) {
            context.method_25294(0, y, screenWidth, y + 1, gridColor);
        }

        // The brighter center lines are drawn last, so they stay visible where they overlap a grid
        // line.
        int centerColor = 0x40FFFFFF;
        int centerX = screenWidth / 2;
        int centerY = screenHeight / 2;
        context.method_25294(centerX, 0, centerX + 1, screenHeight, centerColor);
        context.method_25294(0, centerY, screenWidth, centerY + 1, centerColor);
    }
}
