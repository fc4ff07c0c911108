// Stand-in for Minecraft's DrawContext: fills and text go through the current Matrix3x2fStack onto a
// BufferedImage at GUI scale 2, so that a frame can be saved as PNG.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import org.joml.Matrix3x2fStack;

public class class_332 {
    /**
     * The GUI scale is fixed at 2 here, whereas in the game it follows the window size and the
     * player's option.
     */
    public static final int GUI_SCALE = 2;
    /** Minecraft's sixteen § colours, by code 0-9 and a-f. */
    private static final int[] FORMATTING_COLORS = {
        0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
        0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF
    };
    private final BufferedImage image;
    private final Graphics2D graphics;
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public class_332(BufferedImage image) {
        this.image = image;
        this.graphics = image.createGraphics();
        graphics.setFont(class_327.FONT);
    }

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public int method_51421() {
        return image.getWidth() / GUI_SCALE;
    }

    public int method_51443() {
        return image.getHeight() / GUI_SCALE;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        applyMatrix();
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Text with its shadow; as in the game the mod targets, a colour with alpha 0 draws nothing. */
    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        if ((color >>> 24) == 0) return;
        applyMatrix();
        // Worked example: "§cHi" in 0xFFFFFFFF splits into "" and "cHi", and code c (12) gives
        // 0xFFFF5555 for "Hi". Style codes k to o are only stripped here, whereas Minecraft
        // applies them.
        String[] runs = text.getString().split("§", -1);
        float runX = x;
        int runColor = color;
        for (int i = 0; i < runs.length; i++) {
            String run = runs[i];
            if (i > 0 && !run.isEmpty()) {
                int code = Character.digit(run.charAt(0), 16);
                if (code >= 0) runColor = color & 0xFF000000 | FORMATTING_COLORS[code];
                if (run.charAt(0) == 'r') runColor = color;
                run = run.substring(1);
            }
            graphics.setColor(new Color(runColor & 0xFF000000 | (runColor & 0xFCFCFC) >> 2, true));
            graphics.drawString(run, runX + 1, y + 8);
            graphics.setColor(new Color(runColor, true));
            graphics.drawString(run, runX, y + 7);
            runX += textRenderer.width(run);
        }
    }

    private void applyMatrix() {
        graphics.setTransform(AffineTransform.getScaleInstance(GUI_SCALE, GUI_SCALE));
        graphics.transform(new AffineTransform(matrices.m00(), matrices.m01(), matrices.m10(),
                matrices.m11(), matrices.m20(), matrices.m21()));
    }
}
