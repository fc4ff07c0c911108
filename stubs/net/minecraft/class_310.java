// Stand-in for Minecraft's client (MinecraftClient): one instance with a GUI of 427x240, the open
// screen, a player in a world, the HUD, the text renderer and the tasks queued for the client thread.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class class_310 {
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;
    private static class_310 instance;

    public final class_327 field_1772 = new class_327();
    public final class_746 field_1724 = new class_746();
    public final class_638 field_1687 = new class_638();
    public final class_329 field_1705;
    public class_437 field_1755;
    private final class_9779 tickCounter = new class_9779();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final List<String> said = new ArrayList<>();

    public class_310() {
        instance = this;
        field_1705 = new class_329(this);
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Opens a screen, or closes the open one with null. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        say("screen: " + (screen == null ? "none"
                : screen.getClass().getSimpleName() + (screen.method_25421() ? " (game paused)" : "")));
    }

    /** Runs the task on the client thread, at the start of the next tick. */
    public void method_63588(Runnable task) {
        tasks.add(task);
    }

    public class_9779 method_61966() {
        return tickCounter;
    }

    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    /** What the game tells the player; the launcher prints it. */
    public void say(String line) {
        said.add(line);
    }

    public List<String> takeSaid() {
        List<String> lines = new ArrayList<>(said);
        said.clear();
        return lines;
    }
}
