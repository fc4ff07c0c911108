// Stand-in for Minecraft's ButtonWidget and its builder: a labelled box that runs its action when
// pressed inside with the left button.
package net.minecraft;

public class class_4185 {
    private final class_2561 message;
    private final class_4241 onPress;
    private final int x, y, width, height;

    private class_4185(class_2561 message, class_4241 onPress, int x, int y, int width, int height) {
        this.message = message;
        this.onPress = onPress;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public static class_7845 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7845(message, onPress);
    }

    void render(class_332 context, int mouseX, int mouseY) {
        context.method_25294(x, y, x + width, y + height, contains(mouseX, mouseY) ? 0xFF6A6A6A : 0xFF404040);
        class_327 textRenderer = class_310.method_1551().field_1772;
        context.method_27535(textRenderer, message, x + (width - textRenderer.method_27525(message)) / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    boolean mouseClicked(class_11909 click) {
        if (click.method_74245() != 0 || !contains(click.comp_4798(), click.comp_4799())) return false;
        // Unlike Minecraft's ButtonWidget, this stub plays no click sound and has no active or
        // visible state, so a left click inside the box always runs the action.
        onPress.onPress(this);
        return true;
    }

    private boolean contains(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7845 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        private class_7845(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7845 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(message, onPress, x, y, width, height);
        }
    }
}
