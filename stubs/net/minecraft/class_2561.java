// Stand-in for Minecraft's Text: a literal string or a translation key, resolved from every
// assets/<namespace>/lang/en_us.json folder on the class path; an unknown key shows as itself.
package net.minecraft;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public final class class_2561 {
    private static Map<String, String> translations;
    private final String literal;
    private final String key;

    private class_2561(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    public static class_2561 method_43470(String literal) {
        return new class_2561(literal, null);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(null, key);
    }

    /**
     * Translation arguments are not supported here, so a key resolves to its bare text with no
     * values filled in.
     */
    public String getString() {
        return key == null ? literal : translations().getOrDefault(key, key);
    }

    /**
     * Only en_us is read, once, and then kept for the whole JVM, whereas Minecraft follows the
     * chosen language and reloads with resource packs.
     */
    @SuppressWarnings("unchecked")
    private static synchronized Map<String, String> translations() {
        if (translations == null) {
            translations = new HashMap<>();
            try {
                for (URL assets : Collections.list(class_2561.class.getClassLoader().getResources("assets"))) {
                    try (Stream<Path> namespaces = Files.list(Path.of(assets.toURI()))) {
                        for (Path lang : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                            translations.putAll(new Gson().fromJson(Files.readString(lang), Map.class));
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
        }
        return translations;
    }
}
