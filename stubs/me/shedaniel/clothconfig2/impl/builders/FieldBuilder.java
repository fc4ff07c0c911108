// Stand-in for Cloth Config's field builders (boolean toggle, int slider, colour field): default,
// tooltip and save consumer, then the entry.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

public class FieldBuilder<T> {
    private final class_2561 name;
    private final T value;
    private final Function<String, T> parser;
    private final Function<T, String> formatter;
    private Consumer<T> saveConsumer = v -> {};

    public FieldBuilder(class_2561 name, T value, Function<String, T> parser, Function<T, String> formatter) {
        this.name = name;
        this.value = value;
        this.parser = parser;
        this.formatter = formatter;
    }

    /**
     * The default is ignored here, unlike Cloth Config, which keeps it for the entry's reset
     * button.
     */
    public FieldBuilder<T> setDefaultValue(T defaultValue) {
        return this;
    }

    /**
     * The tooltip is dropped here, whereas Cloth Config shows it on hover.
     */
    public FieldBuilder<T> setTooltip(class_2561 tooltip) {
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public AbstractConfigListEntry<T> build() {
        return new AbstractConfigListEntry<>(name, value, parser, formatter, saveConsumer);
    }
}
