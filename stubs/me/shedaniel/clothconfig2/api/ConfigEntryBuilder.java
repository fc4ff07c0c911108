// Stand-in for Cloth Config's ConfigEntryBuilder: starts boolean toggles, int sliders and colour
// fields. A slider keeps its value within its min and max; a colour field keeps RGB only.
package me.shedaniel.clothconfig2.api;

import java.util.function.UnaryOperator;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import net.minecraft.class_2561;

public class ConfigEntryBuilder {
    public FieldBuilder<Boolean> startBooleanToggle(class_2561 name, boolean value) {
        return new FieldBuilder<>(name, value, Boolean::parseBoolean, String::valueOf);
    }

    public FieldBuilder<Integer> startIntSlider(class_2561 name, int value, int min, int max) {
        UnaryOperator<Integer> clamp = v -> Math.max(min, Math.min(max, v));
        return new FieldBuilder<>(name, clamp.apply(value), s -> clamp.apply(Integer.decode(s)), String::valueOf);
    }

    public FieldBuilder<Integer> startColorField(class_2561 name, int value) {
        return new FieldBuilder<>(name, value & 0xFFFFFF, s -> Integer.decode(s) & 0xFFFFFF, v -> String.format("#%06X", v));
    }
}
