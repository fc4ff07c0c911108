// Stand-in for Minecraft's in-game HUD: method_1753 draws every part the mod's mixins target, each
// through the method with the signature its mixin names, as a plain labelled rectangle near where
// the game draws it.
package net.minecraft;

public class class_329 {
    private final class_310 client;
    private final class_337 bossBar = new class_337();
    private final class_338 chat = new class_338();
    private final class_11224 experienceBar = new class_11224();
    private final class_485 statusEffects = new class_485();
    private int ticks;

    public class_329(class_310 client) {
        this.client = client;
    }

    public void method_1753(class_332 context, class_9779 tickCounter) {
        chat.method_75804(context, client.field_1772, ticks++, 0, 0, false, false);
        bossBar.method_1796(context);
        method_1759(context, tickCounter);
        experienceBar.method_70865(context, tickCounter);
        method_55805(context, tickCounter);
        statusEffects.method_75368(context, 0, 0);
        // Only the objective's name is drawn here, in a plain box, whereas the game's sidebar also
        // lists each score.
        method_1757(context, client.field_1687.method_8428().method_1189(class_8646.field_45157));
    }

    private void method_1759(class_332 context, class_9779 tickCounter) {
        // A fixed box with no slots or items, whereas the game draws the item stacks and the
        // selected slot.
        drawPart(context, "Hotbar", context.method_51421() / 2 - 91, context.method_51443() - 22, 182, 22, 0xFF8B5A2B);
    }

    private void method_55805(class_332 context, class_9779 tickCounter) {
        this.method_1760(context);
    }

    private void method_1760(class_332 context) {
        drawPart(context, "Health", context.method_51421() / 2 - 91, context.method_51443() - 39, 81, 9, 0xFFC02020);
    }

    private void method_1757(class_332 context, class_266 objective) {
        if (objective != null) {
            drawPart(context, objective.name(), context.method_51421() - 121, context.method_51443() / 2 - 40, 120, 80, 0xFF202060);
        }
    }

    static void drawPart(class_332 context, String label, int x, int y, int width, int height, int color) {
        context.method_25294(x, y, x + width, y + height, color);
        context.method_27535(class_310.method_1551().field_1772, class_2561.method_43470(label), x + 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }
}
