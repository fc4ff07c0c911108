// Stand-in for Minecraft's Scoreboard: the objective shown in each display slot.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_269 {
    private final Map<class_8646, class_266> displayed = new EnumMap<>(class_8646.class);

    public class_266 method_1189(class_8646 slot) {
        return displayed.get(slot);
    }

    /** Shows the objective in the slot, or clears the slot with null. */
    public void setObjectiveSlot(class_8646 slot, class_266 objective) {
        displayed.put(slot, objective);
    }
}
