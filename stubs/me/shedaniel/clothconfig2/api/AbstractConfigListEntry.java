// Stand-in for Cloth Config's AbstractConfigListEntry: a labelled value that is handed to its save
// consumer when the screen is saved.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;

public class AbstractConfigListEntry<T> {
    private final class_2561 name;
    private final Function<String, T> parser;
    private final Function<T, String> formatter;
    private final Consumer<T> saveConsumer;
    private T value;

    public AbstractConfigListEntry(class_2561 name, T value, Function<String, T> parser, Function<T, String> formatter, Consumer<T> saveConsumer) {
        this.name = name;
        this.value = value;
        this.parser = parser;
        this.formatter = formatter;
        this.saveConsumer = saveConsumer;
    }

    /** What the player typed or picked. */
    public void setValue(String text) {
        value = parser.apply(text);
    }

    public void save() {
        saveConsumer.accept(value);
    }

    @Override
    public String toString() {
        return name.getString() + ": " + formatter.apply(value);
    }
}
