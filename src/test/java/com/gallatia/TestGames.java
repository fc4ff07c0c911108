package com.gallatia;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

/** Reads what a stand-in game started through the launcher leaves in its game dir. */
final class TestGames {
    private TestGames() {}

    static JsonObject config(Path gameDir) throws IOException {
        return JsonParser.parseString(Files.readString(gameDir.resolve("config/rxbetterui.json"))).getAsJsonObject();
    }

    /** Writes the game dir's config file, as a player would before a start. */
    static void writeConfig(Path gameDir, String json) throws IOException {
        Path file = gameDir.resolve("config/rxbetterui.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, json);
    }

    static JsonObject element(Path gameDir, String name) throws IOException {
        return config(gameDir).getAsJsonObject("elements").getAsJsonObject(name);
    }

    /** The colour of GUI pixel x, y in a frame saved at GUI scale 2. */
    static int pixel(Path frame, int x, int y) throws IOException {
        return ImageIO.read(frame.toFile()).getRGB(x * 2 + 1, y * 2 + 1);
    }

    /** Whether any pixel of the GUI rectangle x, y, width, height has exactly the colour argb. */
    static boolean has(Path frame, int x, int y, int width, int height, int argb) throws IOException {
        BufferedImage image = ImageIO.read(frame.toFile());
        for (int px = x * 2; px < (x + width) * 2; px++) {
            for (int py = y * 2; py < (y + height) * 2; py++) {
                if (image.getRGB(px, py) == argb) return true;
            }
        }
        return false;
    }
}
