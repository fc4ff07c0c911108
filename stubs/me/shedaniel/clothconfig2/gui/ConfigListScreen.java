// Stand-in for Cloth Config's config screen: lists its entries (category, label, value); saving
// hands each value to its save consumer, runs the saving runnable and returns to the parent screen.
package me.shedaniel.clothconfig2.gui;

import java.util.Collection;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Stands in for Cloth Config's widget screen: instead of editing widgets, entries are set by their
 * shown number and drawn as lines of text.
 */
public class ConfigListScreen extends class_437 {
    private final class_437 parent;
    private final Collection<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ConfigListScreen(class_437 parent, class_2561 title, Collection<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    /** Sets the Nth entry, counted from 1 in the order shown. */
    public void setValue(int n, String text) {
        // n counts across all categories, so 0 or a number past the last entry throws
        // IndexOutOfBoundsException.
        entries().get(n - 1).setValue(text);
    }

    public void save() {
        entries().forEach(AbstractConfigListEntry::save);
        savingRunnable.run();
        field_22787.method_1507(parent);
    }

    private List<AbstractConfigListEntry<?>> entries() {
        return categories.stream().flatMap(category -> category.getEntries().stream()).toList();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        context.method_25294(0, 0, field_22789, field_22790, 0xE0101010);
        context.method_27535(field_22793, field_22785, (field_22789 - field_22793.method_27525(field_22785)) / 2, 4, 0xFFFFFFFF);
        int n = 1;
        int y = 18;
        for (ConfigCategory category : categories) {
            for (AbstractConfigListEntry<?> entry : category.getEntries()) {
                class_2561 line = class_2561.method_43470(n++ + ". " + category.getName().getString() + " / " + entry);
                context.method_27535(field_22793, line, 8, y, 0xFFFFFFFF);
                y += 10;
            }
        }
        super.method_25394(context, mouseX, mouseY, deltaTicks);
    }
}
