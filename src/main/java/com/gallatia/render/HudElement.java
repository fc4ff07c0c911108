/*
 * Lists the HUD pieces the mod can place, each with a key suffix, a default width and height, and
 * an anchor. HudRenderManager scales each element around its anchor's screen point, and SnapHelper
 * combines the anchor with the default size to find the element's center.
 */
package com.gallatia.render;

public enum HudElement {
    HOTBAR("hotbar", 182, 22, Anchor.BOTTOM_CENTER),
    EXPERIENCE_BAR("experience_bar", 182, 5, Anchor.BOTTOM_CENTER),
    STATUS_EFFECTS("status_effects", 80, 60, Anchor.BOTTOM_RIGHT),
    HEALTH("health", 90, 20, Anchor.BOTTOM_CENTER),
    SCOREBOARD("scoreboard", 120, 80, Anchor.RIGHT_CENTER),
    BOSS_BAR("boss_bar", 182, 19, Anchor.TOP_CENTER),
    CHAT("chat", 280, 140, Anchor.BOTTOM_LEFT);

    /**
     * Nine positions in a 3x3 grid; consumers read the column for the x coordinate and the row for
     * the y coordinate.
     */
    public enum Anchor {
        TOP_LEFT, TOP_CENTER, TOP_RIGHT,
        LEFT_CENTER, CENTER, RIGHT_CENTER,
        BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT
    }

    private final String translationKey;
    private final int defaultWidth;
    private final int defaultHeight;
    private final Anchor defaultAnchor;

    HudElement(String translationKey, int defaultWidth, int defaultHeight, Anchor defaultAnchor) {
        this.translationKey = translationKey;
        this.defaultWidth = defaultWidth;
        this.defaultHeight = defaultHeight;
        this.defaultAnchor = defaultAnchor;
    }

    public String getTranslationKey() {
        // Prefixes the stored key, e.g. HOTBAR gives "gallatia.element.hotbar".
        return "gallatia.element." + translationKey;
    }

    public int getDefaultWidth() {
        return defaultWidth;
    }

    public int getDefaultHeight() {
        return defaultHeight;
    }

    public Anchor getDefaultAnchor() {
        return defaultAnchor;
    }
}
