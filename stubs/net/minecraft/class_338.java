// Stand-in for Minecraft's chat HUD: the chat box at the bottom left, above the hotbar's height.
package net.minecraft;

public class class_338 {
    public void method_75804(class_332 context, class_327 textRenderer, int currentTick, int mouseX, int mouseY, boolean focused, boolean something) {
        class_329.drawPart(context, "Chat", 2, context.method_51443() - 130, 250, 90, 0xFF204040);
    }
}
