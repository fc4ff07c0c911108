/*
 * Lazily created singleton that holds the mod's global settings and one ElementData per HUD
 * element. It persists them as pretty-printed JSON in the Fabric config directory. getInstance
 * builds the object with defaults and immediately loads from disk. If the file is absent it is
 * written from defaults, and if reading fails element data is reset and the file is rewritten. The
 * field initialisers and the fallbacks used in load carry the same defaults, so a missing key and
 * a fresh install behave alike.
 */
package com.gallatia.config;

import com.gallatia.render.ElementData;
import com.gallatia.render.HudElement;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigManager {
    private static final Logger LOGGER = LoggerFactory.getLogger("RxGallaTia");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance()
            .getConfigDir().resolve("rxbetterui.json");

    private static ConfigManager instance;

    private boolean enabled = true;
    private boolean showGrid = false;
    private boolean snapToGrid = true;
    private boolean snapToScreen = true;
    private int snapDistance = 5;
    private int selectionColor = 0x4488FF;
    private float selectionOpacity = 0.5f;

    /**
     * An EnumMap iterates in enum declaration order, so the saved "elements" object lists elements
     * in that order.
     */
    private final EnumMap<HudElement, ElementData> elements = new EnumMap<>(HudElement.class);

    /**
     * Every constant gets its own ElementData before load runs, so getElementData never returns
     * null for any HudElement.
     */
    private ConfigManager() {
        for (HudElement element : HudElement.values()) {
            elements.put(element, new ElementData());
        }
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
            instance.load();
        }
        return instance;
    }

    public void load() {
        // On first run there is nothing to read, so the current defaults are written out and the
        // file exists from then on.
        if (!Files.exists(CONFIG_PATH)) {
            save();
            return;
        }

        try (Reader reader = new InputStreamReader(Files.newInputStream(CONFIG_PATH), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();

            enabled = getBoolean(root, "enabled", true);
            showGrid = getBoolean(root, "showGrid", false);
            snapToGrid = getBoolean(root, "snapToGrid", true);
            snapToScreen = getBoolean(root, "snapToScreen", true);
            snapDistance = getInt(root, "snapDistance", 5);
            selectionColor = getInt(root, "selectionColor", 0x4488FF);
            selectionOpacity = getFloat(root, "selectionOpacity", 0.5f);

            // Elements missing from the file keep their constructor defaults, and unknown keys are
            // ignored. Keys are enum constant names, so renaming a constant loses that element's
            // saved layout.
            if (root.has("elements")) {
                JsonObject elemObj = root.getAsJsonObject("elements");
                for (HudElement element : HudElement.values()) {
                    if (elemObj.has(element.name())) {
                        JsonObject data = elemObj.getAsJsonObject(element.name());
                        ElementData ed = elements.get(element);
                        // Each missing field falls back on its own: offsets to 0, scale to 1.0 and
                        // visibility to true.
                        ed.setOffsetX(getInt(data, "offsetX", 0));
                        ed.setOffsetY(getInt(data, "offsetY", 0));
                        ed.setScale(getFloat(data, "scale", 1.0f));
                        ed.setVisible(getBoolean(data, "visible", true));
                    }
                }
            }

            LOGGER.info("RxBetter UI config loaded");
        } catch (Exception e) {
            LOGGER.error("Failed to load RxBetter UI config, using defaults", e);
            resetAll();
            // Overwrites the unreadable file with the current in-memory state so the next start
            // reads cleanly.
            save();
        }
    }

    public void save() {
        try {
            // Creates the config directory if it does not exist yet, so the write below does not
            // fail on a missing parent.
            Files.createDirectories(CONFIG_PATH.getParent());

            JsonObject root = new JsonObject();
            root.addProperty("enabled", enabled);
            root.addProperty("showGrid", showGrid);
            root.addProperty("snapToGrid", snapToGrid);
            root.addProperty("snapToScreen", snapToScreen);
            root.addProperty("snapDistance", snapDistance);
            root.addProperty("selectionColor", selectionColor);
            root.addProperty("selectionOpacity", selectionOpacity);

            JsonObject elemObj = new JsonObject();
            for (Map.Entry<HudElement, ElementData> entry : elements.entrySet()) {
                JsonObject data = new JsonObject();
                ElementData ed = entry.getValue();
                data.addProperty("offsetX", ed.getOffsetX());
                data.addProperty("offsetY", ed.getOffsetY());
                data.addProperty("scale", ed.getScale());
                data.addProperty("visible", ed.isVisible());
                elemObj.add(entry.getKey().name(), data);
            }
            root.add("elements", elemObj);

            // With no options given, newOutputStream creates or truncates the file, so the old
            // contents are replaced entirely.
            try (Writer writer = new OutputStreamWriter(Files.newOutputStream(CONFIG_PATH), StandardCharsets.UTF_8)) {
                GSON.toJson(root, writer);
            }
        } catch (IOException e) {
            LOGGER.error("Failed to save RxBetter UI config", e);
        }
    }

    /**
     * Resets only per-element layout data; the global flags, snap distance and selection colour
     * are left unchanged.
     */
    public void resetAll() {
        for (ElementData data : elements.values()) {
            data.reset();
        }
    }

    /**
     * Returns the shared live object, not a copy. Callers change it in place, and the change
     * reaches disk on the next save.
     */
    public ElementData getElementData(HudElement element) {
        return elements.get(element);
    }

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public boolean isShowGrid() { return showGrid; }
    public void setShowGrid(boolean showGrid) { this.showGrid = showGrid; }

    public boolean isSnapToGrid() { return snapToGrid; }
    public void setSnapToGrid(boolean snapToGrid) { this.snapToGrid = snapToGrid; }

    public boolean isSnapToScreen() { return snapToScreen; }
    public void setSnapToScreen(boolean snapToScreen) { this.snapToScreen = snapToScreen; }

    public int getSnapDistance() { return snapDistance; }
    public void setSnapDistance(int snapDistance) { this.snapDistance = snapDistance; }

    public int getSelectionColor() { return selectionColor; }
    public void setSelectionColor(int selectionColor) { this.selectionColor = selectionColor; }

    public float getSelectionOpacity() { return selectionOpacity; }
    public void setSelectionOpacity(float selectionOpacity) { this.selectionOpacity = selectionOpacity; }

    /**
     * A default is used only when the key is absent. A key that is present with an incompatible
     * type throws, which the catch in load handles.
     */
    private static boolean getBoolean(JsonObject obj, String key, boolean def) {
        return obj.has(key) ? obj.get(key).getAsBoolean() : def;
    }

    private static int getInt(JsonObject obj, String key, int def) {
        return obj.has(key) ? obj.get(key).getAsInt() : def;
    }

    private static float getFloat(JsonObject obj, String key, float def) {
        return obj.has(key) ? obj.get(key).getAsFloat() : def;
    }
}
