/*
 * Builds a Cloth Config settings screen over the shared ConfigManager, with general, editor,
 * per-element and appearance categories. Each entry starts from the value the config holds when
 * the screen is built. Its save consumer writes the edited value back into the config object or
 * into that element's ElementData. The saving runnable then persists everything to disk through
 * ConfigManager.save.
 */
package com.gallatia.config;

import com.gallatia.render.ElementData;
import com.gallatia.render.HudElement;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ClothConfigScreen {
    private ClothConfigScreen() {}

    /**
     * A new screen is built on every call, and it returns to the parent screen when closed. Values
     * are snapshotted here, so changes made elsewhere after creation are not shown until the
     * screen is rebuilt.
     */
    public static class_437 create(class_437 parent) {
        ConfigManager config = ConfigManager.getInstance();

        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43471("gallatia.config.title"))
                .setSavingRunnable(config::save);

        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        ConfigCategory general = builder.getOrCreateCategory(
                class_2561.method_43471("gallatia.config.category.general"));

        general.addEntry(entryBuilder.startBooleanToggle(
                class_2561.method_43471("gallatia.config.enabled"),
                config.isEnabled())
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("gallatia.config.enabled.tooltip"))
                .setSaveConsumer(config::setEnabled)
                .build());

        ConfigCategory editor = builder.getOrCreateCategory(
                class_2561.method_43471("gallatia.config.category.editor"));

        editor.addEntry(entryBuilder.startBooleanToggle(
                class_2561.method_43471("gallatia.config.showGrid"),
                config.isShowGrid())
                .setDefaultValue(false)
                .setTooltip(class_2561.method_43471("gallatia.config.showGrid.tooltip"))
                .setSaveConsumer(config::setShowGrid)
                .build());

        editor.addEntry(entryBuilder.startBooleanToggle(
                class_2561.method_43471("gallatia.config.snapToGrid"),
                config.isSnapToGrid())
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("gallatia.config.snapToGrid.tooltip"))
                .setSaveConsumer(config::setSnapToGrid)
                .build());

        editor.addEntry(entryBuilder.startBooleanToggle(
                class_2561.method_43471("gallatia.config.snapToScreen"),
                config.isSnapToScreen())
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("gallatia.config.snapToScreen.tooltip"))
                .setSaveConsumer(config::setSnapToScreen)
                .build());

        // Limited to 1 to 20. The default of 5 matches ConfigManager's field default and its load
        // fallback.
        editor.addEntry(entryBuilder.startIntSlider(
                class_2561.method_43471("gallatia.config.snapDistance"),
                config.getSnapDistance(), 1, 20)
                .setDefaultValue(5)
                .setTooltip(class_2561.method_43471("gallatia.config.snapDistance.tooltip"))
                .setSaveConsumer(config::setSnapDistance)
                .build());

        ConfigCategory elements = builder.getOrCreateCategory(
                class_2561.method_43471("gallatia.config.category.elements"));

        // Adds one visibility toggle and one scale slider per HUD element, in enum declaration
        // order, so each slider sits directly under its element's name.
        for (HudElement element : HudElement.values()) {
            ElementData data = config.getElementData(element);

            class_2561 name = class_2561.method_43471(element.getTranslationKey());

            // The consumers are bound to the live ElementData from the config map, so saving
            // changes the shared object in place.
            elements.addEntry(entryBuilder.startBooleanToggle(name, data.isVisible())
                    .setDefaultValue(true)
                    .setSaveConsumer(data::setVisible)
                    .build());

            // Scale is stored as a float factor but shown as a whole percentage. For example,
            // 1.25f becomes 125, and the int cast drops any fraction, so 1.257f shows as 125. The
            // range 50 to 300 means 0.5x to 3.0x. The label is fixed text, and its leading spaces
            // indent it under the element name.
            elements.addEntry(entryBuilder.startIntSlider(
                    class_2561.method_43470("  Scale (%)"),
                    (int) (data.getScale() * 100), 50, 300)
                    .setDefaultValue(100)
                    .setSaveConsumer(v -> data.setScale(v / 100.0f))
                    .build());
        }

        ConfigCategory appearance = builder.getOrCreateCategory(
                class_2561.method_43471("gallatia.config.category.appearance"));

        // The colour is an RGB int without alpha. Its default of 0x4488FF mirrors the
        // ConfigManager field and the load fallback.
        appearance.addEntry(entryBuilder.startColorField(
                class_2561.method_43471("gallatia.config.selectionColor"),
                config.getSelectionColor())
                .setDefaultValue(0x4488FF)
                .setTooltip(class_2561.method_43471("gallatia.config.selectionColor.tooltip"))
                .setSaveConsumer(config::setSelectionColor)
                .build());

        appearance.addEntry(entryBuilder.startIntSlider(
                class_2561.method_43471("gallatia.config.selectionOpacity"),
                (int) (config.getSelectionOpacity() * 100), 10, 100)
                .setDefaultValue(50)
                .setTooltip(class_2561.method_43471("gallatia.config.selectionOpacity.tooltip"))
                .setSaveConsumer(v -> config.setSelectionOpacity(v / 100.0f))
                .build());

        return builder.build();
    }
}
