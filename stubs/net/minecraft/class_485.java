// Stand-in for Minecraft's status effects display: the effect list at the bottom right.
package net.minecraft;

public class class_485 {
    public void method_75368(class_332 context, int mouseX, int mouseY) {
        class_329.drawPart(context, "Effects", context.method_51421() - 78, context.method_51443() - 58, 76, 24, 0xFF6040A0);
    }
}
