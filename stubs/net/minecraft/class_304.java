// Stand-in for Minecraft's KeyBinding: a key that counts its presses until method_1436 takes them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> REGISTERED = new ArrayList<>();
    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.code = code;
    }

    /** Makes presses of the binding's key reach it (Fabric's KeyBindingHelper does this). */
    public static class_304 register(class_304 binding) {
        REGISTERED.add(binding);
        return binding;
    }

    /** A key pressed while no screen is open. */
    public static void onKeyPressed(int code) {
        for (class_304 binding : REGISTERED) {
            if (binding.code == code) binding.timesPressed++;
        }
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public record class_11900(class_2960 id) {}
}
