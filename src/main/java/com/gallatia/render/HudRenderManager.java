/*
 * Wraps the drawing of each HUD element in a transform taken from its config data. Callers call
 * beginElement first, skip the element on false, and afterwards call endElement with the same
 * element. The static activeTransforms flags record which elements pushed a matrix, so only those
 * are popped. transformsDisabled keeps the visibility check but skips moving and scaling.
 */
package com.gallatia.render;

import com.gallatia.config.ConfigManager;

import net.minecraft.class_332;

public class HudRenderManager {
    private static final boolean[] activeTransforms = new boolean[HudElement.values().length];
    private static boolean transformsDisabled = false;

    private HudRenderManager() {}

    public static void setTransformsDisabled(boolean disabled) {
        transformsDisabled = disabled;
    }

    public static boolean isTransformsDisabled() {
        return transformsDisabled;
    }

    /**
     * True means draw: a missing or disabled config lets everything through untouched, while
     * missing data or a hidden element returns false. A matrix is pushed only when scale or offset
     * differ from identity and a matrix stack exists.
     */
    public static boolean beginElement(HudElement element, class_332 context) {
        ConfigManager config = ConfigManager.getInstance();
        if (config == null || !config.isEnabled()) return true;

        ElementData data = config.getElementData(element);
        if (data == null || !data.isVisible()) return false;
        if (transformsDisabled) return true;

        float scale = data.getScale();
        int offsetX = data.getOffsetX();
        int offsetY = data.getOffsetY();

        if (scale == 1.0f && offsetX == 0 && offsetY == 0) return true;

        if (context == null || context.method_51448() == null) return true;

        context.method_51448().pushMatrix();

        int screenWidth = context.method_51421();
        int screenHeight = context.method_51443();
        float anchorX = getAnchorX(element, screenWidth);
        float anchorY = getAnchorY(element, screenHeight);

        // The offset sits outside the anchor scaling, so it moves the element by unscaled pixels:
        // with scale 2 and anchor (427, 480), a point at (427, 460) lands at (427, 440) before the
        // offset is added.
        if (offsetX != 0 || offsetY != 0) {
            context.method_51448().translate(offsetX, offsetY);
        }

        // Scale around the element's anchor point
        if (scale != 1.0f) {
            context.method_51448().translate(anchorX, anchorY);
            context.method_51448().scale(scale, scale);
            context.method_51448().translate(-anchorX, -anchorY);
        }

        activeTransforms[element.ordinal()] = true;
        return true;
    }

    public static void endElement(HudElement element, class_332 context) {
        // The flag is cleared even when there is no context to pop, so the next beginElement
        // starts clean.
        if (activeTransforms[element.ordinal()]) {
            if (context != null && context.method_51448() != null) {
                context.method_51448().popMatrix();
            }
            activeTransforms[element.ordinal()] = false;
        }
    }

    /**
     * Left anchors map to 0, centers to half the width (427.0 on an 854-wide screen) and right
     * anchors to the full width.
     */
    private static float getAnchorX(HudElement element, int screenWidth) {
        return switch (element.getDefaultAnchor()) {
            case TOP_LEFT, LEFT_CENTER, BOTTOM_LEFT -> 0;
            case TOP_CENTER, CENTER, BOTTOM_CENTER -> screenWidth / 2f;
            case TOP_RIGHT, RIGHT_CENTER, BOTTOM_RIGHT -> screenWidth;
        };
    }

    private static float getAnchorY(HudElement element, int screenHeight) {
        return switch (element.getDefaultAnchor()) {
            case TOP_LEFT, TOP_CENTER, TOP_RIGHT -> 0;
            case LEFT_CENTER, CENTER, RIGHT_CENTER -> screenHeight / 2f;
            case BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT -> screenHeight;
        };
    }
}
