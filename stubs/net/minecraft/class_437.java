// Stand-in for Minecraft's Screen: size, text renderer, buttons as children that get mouse presses
// first, default mouse and key handling (Esc closes), pausing by default.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_4185> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public final void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {}

    protected <T extends class_4185> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        for (class_4185 child : children) child.render(context, mouseX, mouseY);
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_4185 child : children) {
            if (child.mouseClicked(click)) return true;
        }
        return false;
    }

    /**
     * Returns false without asking the buttons, unlike the game's Screen, which forwards drags to
     * its children.
     */
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        return false;
    }

    public boolean method_25406(class_11909 click) {
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    /**
     * Only Escape is handled, and it always closes; the game's Screen also checks shouldCloseOnEsc
     * and moves focus with Tab.
     */
    public boolean method_25404(class_11908 input) {
        if (input.comp_4795() == GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
            return true;
        }
        return false;
    }

    public boolean method_25421() {
        return true;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
