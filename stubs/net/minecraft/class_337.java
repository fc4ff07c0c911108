// Stand-in for Minecraft's boss bar HUD: one bar at the top centre.
package net.minecraft;

public class class_337 {
    public void method_1796(class_332 context) {
        class_329.drawPart(context, "Boss bar", context.method_51421() / 2 - 91, 2, 182, 15, 0xFFB040B0);
    }
}
