package com.gallatia.render;

/**
 * One HUD element's layout: its offset from the default position, its scale around its anchor, and
 * whether it is drawn. A new or reset element sits at offset 0,0, scale 1.0, visible.
 */
public class ElementData {
    private int offsetX;
    private int offsetY;
    private float scale = 1.0f;
    private boolean visible = true;

    public int getOffsetX() { return offsetX; }
    public void setOffsetX(int offsetX) { this.offsetX = offsetX; }

    public int getOffsetY() { return offsetY; }
    public void setOffsetY(int offsetY) { this.offsetY = offsetY; }

    public float getScale() { return scale; }
    public void setScale(float scale) { this.scale = scale; }

    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }

    public void reset() {
        offsetX = 0;
        offsetY = 0;
        scale = 1.0f;
        visible = true;
    }
}
