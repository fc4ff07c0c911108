/*
 * Fabric client entry point for the HUD editor. At startup it loads the shared config, registers
 * an editor key binding and the client command, and hooks a per-tick check. When that check sees
 * the key binding fire, it opens the HUD editor screen.
 */
package com.gallatia.client;

import com.gallatia.command.GallaTiaCommand;
import com.gallatia.config.ConfigManager;
import com.gallatia.editor.HudEditorScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GallaTiaClient implements ClientModInitializer {
    public static final String MOD_ID = "rxbetterui";
    public static final Logger LOGGER = LoggerFactory.getLogger("RxGallaTia");

    private static class_304 editorKeyBinding;

    @Override
    public void onInitializeClient() {
        LOGGER.info("RxBetter UI initializing...");

        // The result is discarded on purpose: the first call creates the singleton and loads the
        // config file, or writes a new one, before any screen reads it.
        ConfigManager.getInstance();

        // The default key is B, and the player can rebind it. The binding is kept in a static
        // field so the tick handler below can poll it.
        editorKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                "gallatia.key.openEditor",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_B,
                new class_304.class_11900(class_2960.method_60655("gallatia", "category"))
        ));

        ClientCommandRegistrationCallback.EVENT.register(GallaTiaCommand::register);

        // Opening is driven by polling once at the end of every client tick rather than by a key
        // callback, so the screen changes between ticks.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (editorKeyBinding.method_1436()) {
                openEditor(client);
            }
        });

        LOGGER.info("RxBetter UI initialized successfully");
    }

    private static void openEditor(class_310 client) {
        client.method_1507(new HudEditorScreen());
    }
}
