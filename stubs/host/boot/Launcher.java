// The stand-in host's launcher (Fabric Loader's part): it reads fabric.mod.json, builds the weaving
// class loader with the mod's mixin configs, starts the stand-in game in it (which runs the mod's
// client entrypoint), then hands it input lines from standard input and prints what it says.
// Usage: Launcher [--gameDir DIR]
package host.boot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Launcher {
    private Launcher() {}

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : ".");
        Function<String, String> game = start(gameDir);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                String said = game.apply(line);
                if (!said.isEmpty()) System.out.println(said);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    /**
     * Starts one game, with config/ under gameDir, in a weaving class loader of its own. The game
     * takes one input line at a time and returns what it said, one client tick later.
     */
    @SuppressWarnings("unchecked")
    public static Function<String, String> start(Path gameDir) throws IOException, ReflectiveOperationException {
        System.setProperty("java.awt.headless", "true");
        ClassLoader parent = Launcher.class.getClassLoader();
        JsonObject mod = readJson(parent, "fabric.mod.json");
        List<String> configs = new ArrayList<>();
        List<String> mixinPackages = new ArrayList<>();
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            configs.add(config.getAsString());
            mixinPackages.add(readJson(parent, config.getAsString()).get("package").getAsString() + ".");
        }
        // The game and the mod are the class folders on the class path; libraries are jars.
        ClassLoader loader = MixinRuntime.createLoader(parent, name -> {
            URL url = parent.getResource(name.replace('.', '/') + ".class");
            return url != null && url.getProtocol().equals("file") && !name.startsWith("host.boot.")
                    && mixinPackages.stream().noneMatch(name::startsWith);
        }, configs.toArray(String[]::new));
        return (Function<String, String>) loader.loadClass("host.Game")
                .getConstructor(Path.class, JsonObject.class).newInstance(gameDir, mod);
    }

    private static JsonObject readJson(ClassLoader loader, String resource) throws IOException {
        try (Reader reader = new InputStreamReader(loader.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
