/*
 * Registers the client-side command "bui", which opens the same HUD editor screen as the key
 * binding.
 */
package com.gallatia.command;

import com.gallatia.editor.HudEditorScreen;
import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_310;
import net.minecraft.class_7157;

public class GallaTiaCommand {
    /**
     * A static-only holder that is never instantiated.
     */
    private GallaTiaCommand() {}

    public static void register(
            CommandDispatcher<FabricClientCommandSource> dispatcher,
            class_7157 registryAccess
    ) {
        dispatcher.register(
                ClientCommandManager.literal("bui")
                        .executes(context -> {
                            class_310 client = class_310.method_1551();
                            // The screen change is handed to the client as a runnable instead of
                            // being made inline in the command callback. The runnable fetches the
                            // client again when it runs.
                            client.method_63588(() -> class_310.method_1551().method_1507(new HudEditorScreen()));
                            // Returning 1 tells Brigadier the command succeeded.
                            return 1;
                        })
        );
    }
}
