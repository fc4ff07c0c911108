package com.gallatia;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

    static JsonObject element(Path gameDir, String name) throws IOException {
        return config(gameDir).getAsJsonObject("elements").getAsJsonObject(name);
    }

    /** The colour of GUI pixel x, y in a frame saved at GUI scale 2. */
    static int pixel(Path frame, int x, int y) throws IOException {
        return ImageIO.read(frame.toFile()).getRGB(x * 2 + 1, y * 2 + 1);
    }
}
