// Stand-in for Fabric API's KeyBindingHelper: registers a mod's key binding with the game.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private KeyBindingHelper() {}

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        return class_304.register(keyBinding);
    }
}
