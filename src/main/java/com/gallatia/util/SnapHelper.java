/*
 * Pulls an element's offsets onto nearby targets within the config's snap distance. snapX and
 * snapY try the zero offset first, then the nearest 16-pixel grid line; snapToElements lines up
 * the element's center with those of other visible elements. A center is the position from
 * getAnchorXPos or getAnchorYPos plus the offset, and each public method reads its settings from
 * ConfigManager's instance on every call.
 */
package com.gallatia.util;

import com.gallatia.config.ConfigManager;
import com.gallatia.render.ElementData;
import com.gallatia.render.HudElement;

public class SnapHelper {

    private SnapHelper() {}

    public static int snapX(int offsetX, HudElement element, int screenWidth) {
        ConfigManager config = ConfigManager.getInstance();
        int dist = config.getSnapDistance();

        // Screen snapping is checked first and wins: with distance 4, an offset of -3 returns 0
        // before the grid is considered.
        if (config.isSnapToScreen()) {
            if (Math.abs(offsetX) <= dist) return 0;
        }

        // Grid snapping needs both the snap and show-grid settings. floorMod keeps the remainder
        // in 0-15 even for negative offsets; with distance 4, 19 has remainder 3 and drops to 16,
        // while 29 has remainder 13, is 3 short of the next line, and rises to 32.
        if (config.isSnapToGrid() && config.isShowGrid()) {
            int gridSize = 16;
            int remainder = Math.floorMod(offsetX, gridSize);
            if (remainder <= dist) {
                return offsetX - remainder;
            }
            if (Math.abs(remainder - gridSize) <= dist) {
                return offsetX + (gridSize - remainder);
            }
        }

        return offsetX;
    }

    public static int snapY(int offsetY, HudElement element, int screenHeight) {
        ConfigManager config = ConfigManager.getInstance();
        int dist = config.getSnapDistance();

        if (config.isSnapToScreen()) {
            if (Math.abs(offsetY) <= dist) return 0;
        }

        if (config.isSnapToGrid() && config.isShowGrid()) {
            int gridSize = 16;
            int remainder = Math.floorMod(offsetY, gridSize);
            if (remainder <= dist) {
                return offsetY - remainder;
            }
            if (Math.abs(remainder - gridSize) <= dist) {
                return offsetY + (gridSize - remainder);
            }
        }

        return offsetY;
    }

    public static int[] snapToElements(HudElement currentElement, int offsetX, int offsetY,
                                        int screenWidth, int screenHeight) {
        ConfigManager config = ConfigManager.getInstance();
        int dist = config.getSnapDistance();

        int snappedX = offsetX;
        int snappedY = offsetY;

        int currentCenterX = getCenterX(currentElement, offsetX, screenWidth);
        int currentCenterY = getCenterY(currentElement, offsetY, screenHeight);

        // Each axis is tested separately, and every match is computed from the original offsets,
        // so when several elements are in range the last one in enum order decides.
        for (HudElement other : HudElement.values()) {
            if (other == currentElement) continue;

            ElementData otherData = config.getElementData(other);
            if (!otherData.isVisible()) continue;

            int otherCenterX = getCenterX(other, otherData.getOffsetX(), screenWidth);
            int otherCenterY = getCenterY(other, otherData.getOffsetY(), screenHeight);

            if (Math.abs(currentCenterX - otherCenterX) <= dist) {
                snappedX = offsetX + (otherCenterX - currentCenterX);
            }

            if (Math.abs(currentCenterY - otherCenterY) <= dist) {
                snappedY = offsetY + (otherCenterY - currentCenterY);
            }
        }

        return new int[] { snappedX, snappedY };
    }

    private static int getCenterX(HudElement element, int offsetX, int screenWidth) {
        return getAnchorXPos(element, screenWidth) + offsetX;
    }

    private static int getCenterY(HudElement element, int offsetY, int screenHeight) {
        return getAnchorYPos(element, screenHeight) + offsetY;
    }

    public static int getAnchorXPos(HudElement element, int screenWidth) {
        return switch (element.getDefaultAnchor()) {
            // Gives the center of an unmoved element: left anchors sit half the default width from
            // the left edge, center anchors at mid-screen, right anchors half the width from the
            // right; SCOREBOARD (120 wide) on an 854-wide screen gives 794.
            case TOP_LEFT, LEFT_CENTER, BOTTOM_LEFT -> element.getDefaultWidth() / 2;
            case TOP_CENTER, CENTER, BOTTOM_CENTER -> screenWidth / 2;
            case TOP_RIGHT, RIGHT_CENTER, BOTTOM_RIGHT -> screenWidth - element.getDefaultWidth() / 2;
        };
    }

    public static int getAnchorYPos(HudElement element, int screenHeight) {
        return switch (element.getDefaultAnchor()) {
            case TOP_LEFT, TOP_CENTER, TOP_RIGHT -> element.getDefaultHeight() / 2;
            case LEFT_CENTER, CENTER, RIGHT_CENTER -> screenHeight / 2;
            case BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT -> screenHeight - element.getDefaultHeight() / 2;
        };
    }
}
