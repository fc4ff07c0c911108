// Stand-in for Minecraft's TextRenderer: one AWT font at Minecraft's 9 px line height; the §
// formatting codes take no room.
package net.minecraft;

import java.awt.Font;
import java.awt.font.FontRenderContext;

public class class_327 {
    static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 8);
    private static final FontRenderContext CONTEXT = new FontRenderContext(null, false, true);

    public int method_27525(class_2561 text) {
        return width(text.getString().replaceAll("§.", ""));
    }

    int width(String plain) {
        return (int) Math.ceil(FONT.getStringBounds(plain, CONTEXT).getWidth());
    }
}
