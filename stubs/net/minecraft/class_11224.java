// Stand-in for Minecraft's experience bar: just above the hotbar.
package net.minecraft;

public class class_11224 {
    public void method_70865(class_332 context, class_9779 tickCounter) {
        class_329.drawPart(context, "XP", context.method_51421() / 2 - 91, context.method_51443() - 29, 182, 5, 0xFF70D020);
    }
}
