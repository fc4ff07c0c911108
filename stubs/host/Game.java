// The stand-in game's main loop, loaded in the weaving class loader: it runs the mods' `client`
// entrypoints and registers their client commands, then plays the launcher's input lines, each
// followed by one client tick. Lines: key NAME [ctrl] [shift], chat TEXT, click X Y [right],
// drag X Y, release X Y, scroll X Y AMOUNT, modmenu, set N VALUE, save, sidebar [NAME], frame FILE.png.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.imageio.ImageIO;

import me.shedaniel.clothconfig2.gui.ConfigListScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_266;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_7157;
import net.minecraft.class_8646;

import org.lwjgl.glfw.GLFW;

public class Game implements Function<String, String> {
    private final JsonObject mod;
    private final class_310 client;
    private final CommandDispatcher<FabricClientCommandSource> commands = new CommandDispatcher<>();
    private final FabricClientCommandSource commandSource = new FabricClientCommandSource() {};
    private int mouseX, mouseY, button;

    public Game(Path gameDir, JsonObject mod) throws ReflectiveOperationException {
        this.mod = mod;
        FabricLoader.getInstance().setGameDir(gameDir);
        client = new class_310();
        for (ClientModInitializer initializer : this.<ClientModInitializer>entrypoints("client")) {
            initializer.onInitializeClient();
        }
        // Fabric API fires this on joining a world, but here it fires once, at start.
        ClientCommandRegistrationCallback.EVENT.invoker().register(commands, new class_7157());
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> entrypoints(String name) throws ReflectiveOperationException {
        List<T> found = new ArrayList<>();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        if (entrypoints.has(name)) {
            for (JsonElement entrypoint : entrypoints.getAsJsonArray(name)) {
                found.add((T) Class.forName(entrypoint.getAsString(), true, getClass().getClassLoader())
                        .getConstructor().newInstance());
            }
        }
        return found;
    }

    @Override
    public String apply(String line) {
        String[] words = line.trim().split("\\s+");
        class_437 screen = client.field_1755;
        switch (words[0]) {
            case "key" -> key(words, screen);
            case "chat" -> chat(line.trim().substring(4).trim());
            case "click" -> {
                moveMouse(words);
                button = words.length > 3 && words[3].equals("right") ? GLFW.GLFW_MOUSE_BUTTON_RIGHT : GLFW.GLFW_MOUSE_BUTTON_LEFT;
                // The double-click flag is always false, so no click ever counts as a double
                // click.
                if (screen != null) screen.method_25402(click(), false);
            }
            case "drag" -> {
                int lastX = mouseX, lastY = mouseY;
                moveMouse(words);
                if (screen != null) screen.method_25403(click(), mouseX - lastX, mouseY - lastY);
            }
            case "release" -> {
                moveMouse(words);
                if (screen != null) screen.method_25406(click());
            }
            case "scroll" -> {
                moveMouse(words);
                // Horizontal scroll is always 0, so only the line's vertical amount reaches the
                // screen.
                if (screen != null) screen.method_25401(mouseX, mouseY, 0, Double.parseDouble(words[3]));
            }
            case "modmenu" -> {
                try {
                    // Each modmenu line makes new entrypoint instances, whereas Mod Menu gathers
                    // its factories once.
                    for (ModMenuApi api : this.<ModMenuApi>entrypoints("modmenu")) {
                        client.method_1507(api.getModConfigScreenFactory().create(screen));
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            case "set" -> ((ConfigListScreen) screen).setValue(Integer.parseInt(words[1]), words[2]);
            case "save" -> ((ConfigListScreen) screen).save();
            case "sidebar" -> client.field_1687.method_8428()
                    .setObjectiveSlot(class_8646.field_45157, words.length > 1 ? new class_266(words[1]) : null);
            case "frame" -> frame(Path.of(words[1]), screen);
            default -> client.say("unknown input: " + line);
        }
        client.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        return String.join("\n", client.takeSaid());
    }

    private void key(String[] words, class_437 screen) {
        // Any name but ESCAPE gives its first letter's upper-case code, which for letters is the
        // GLFW key code: key e gives 'E', 69, GLFW's E key, and key F3 gives F.
        int code = words[1].equalsIgnoreCase("ESCAPE") ? GLFW.GLFW_KEY_ESCAPE : Character.toUpperCase(words[1].charAt(0));
        int modifiers = 0;
        for (int i = 2; i < words.length; i++) {
            if (words[i].equals("ctrl")) modifiers |= GLFW.GLFW_MOD_CONTROL;
            if (words[i].equals("shift")) modifiers |= GLFW.GLFW_MOD_SHIFT;
        }
        if (screen != null) {
            // The scan code is always 0, not the key's real scan code.
            screen.method_25404(new class_11908(code, 0, modifiers));
        } else {
            class_304.onKeyPressed(code);
        }
    }

    private void chat(String text) {
        if (!text.startsWith("/")) {
            client.say("<player> " + text);
            return;
        }
        try {
            commands.execute(text.substring(1), commandSource);
        } catch (CommandSyntaxException e) {
            client.say("error: " + e.getMessage());
        }
    }

    private void moveMouse(String[] words) {
        mouseX = Integer.parseInt(words[1]);
        mouseY = Integer.parseInt(words[2]);
    }

    private class_11909 click() {
        return new class_11909(mouseX, mouseY, button);
    }

    /** Draws the HUD, then the open screen, over a plain world, and saves the picture. */
    private void frame(Path file, class_437 screen) {
        BufferedImage image = new BufferedImage(class_310.GUI_WIDTH * class_332.GUI_SCALE,
                class_310.GUI_HEIGHT * class_332.GUI_SCALE, BufferedImage.TYPE_INT_ARGB);
        class_332 context = new class_332(image);
        context.method_25294(0, 0, class_310.GUI_WIDTH, class_310.GUI_HEIGHT, 0xFF3C5A78);
        client.field_1705.method_1753(context, client.method_61966());
        // Partial tick is fixed at 1.0, not a real tick delta.
        if (screen != null) screen.method_25394(context, mouseX, mouseY, 1.0f);
        try {
            ImageIO.write(image, "png", file.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        client.say("frame: " + file);
    }
}
