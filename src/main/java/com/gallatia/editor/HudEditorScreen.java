/*
 * Provides an interactive layout editor over the live HUD: it draws the HUD behind a dimmed
 * backdrop, outlines every HudElement at the bounds computed from its ElementData, and lets the
 * mouse and keyboard change those settings. Left click picks the topmost element under the cursor
 * and records the cursor and offset at that moment. Dragging then recomputes the offset from those
 * stored values, passes it through SnapHelper and writes it to ElementData, and the config is
 * saved when the button is released. Right click toggles visibility, the wheel changes scale,
 * Ctrl+R and Ctrl+Shift+R reset, and G toggles the grid, each saving at once. Element settings are
 * read fresh from ConfigManager whenever they are drawn or tested, so every change shows up on the
 * next draw.
 */
package com.gallatia.editor;

import com.gallatia.config.ConfigManager;
import com.gallatia.render.ElementData;
import com.gallatia.render.HudElement;
import com.gallatia.render.HudRenderManager;
import com.gallatia.util.RenderHelper;
import com.gallatia.util.SnapHelper;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

public class HudEditorScreen extends class_437 {

    /**
     * Target of dragging, the wheel and Ctrl+R, and the element drawn with handles and the info
     * box; null means nothing is selected, and it is cleared by a left click on empty space, by
     * reset all, and whenever the view is set up.
     */
    private @Nullable HudElement selectedElement;
    private boolean dragging;
    /**
     * Cursor position and element offset captured when a drag starts; each drag step adds the
     * total cursor movement to these originals rather than to the previous step's result, so
     * snapping does not build up across steps.
     */
    private int dragStartX, dragStartY;
    private int dragOrigOffsetX, dragOrigOffsetY;
    private boolean showPreview = true;

    public HudEditorScreen() {
        super(class_2561.method_43471("gallatia.editor.title"));
    }

    @Override
    protected void method_25426() {
        // Drops any selection or half-finished drag whenever the view is set up again, so stale
        // state cannot carry over.
        this.selectedElement = null;
        this.dragging = false;

        // Keep transforms active so the preview shows the configured layout
        HudRenderManager.setTransformsDisabled(false);

        // Reset buttons
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("gallatia.editor.resetSelected"),
            button -> resetSelected()
        ).method_46434(10, this.field_22790 - 30, 120, 20).method_46431());

        // Mirrors the first button: x = width - 130 leaves the same 10 px right margin for a 120
        // px wide button as the left one has, e.g. x 297 on a 427 px wide view; both sit 30 px
        // above the bottom edge.
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("gallatia.editor.resetAll"),
            button -> resetAll()
        ).method_46434(this.field_22789 - 130, this.field_22790 - 30, 120, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        // Render semi-transparent background so the HUD stays visible
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x80000000);

        // Draw order matters, because later draws cover earlier ones: backdrop, HUD preview,
        // optional grid, placeholders, info box, hint, and the buttons from the superclass call
        // last.
        ConfigManager config = ConfigManager.getInstance();

        // Render live HUD preview
        renderHudPreview(context, deltaTicks);

        // The grid is drawn at SnapHelper's 16 px, over the preview, while it is shown
        if (config.isShowGrid()) {
            RenderHelper.drawGrid(context, this.field_22789, this.field_22790, 16);
        }

        // Render element placeholders on top
        for (HudElement element : HudElement.values()) {
            // Placeholders are drawn in declaration order, so a later element covers an earlier
            // one where they overlap; the click hit test walks the same array backwards to match.
            drawElementPlaceholder(context, element, mouseX, mouseY);
        }

        // Draw selected element info
        if (selectedElement != null) {
            drawSelectedInfo(context);
        }

        // Draw help text at top
        class_2561 helpText = class_2561.method_43471("gallatia.editor.hint");
        int helpWidth = this.field_22793.method_27525(helpText);
        // Centers the hint, e.g. a 200 px wide hint on a 427 px wide view starts at (427 - 200) /
        // 2 = 113.
        context.method_27535(this.field_22793, helpText, (this.field_22789 - helpWidth) / 2, 6, 0xFFAAAAAA);

        super.method_25394(context, mouseX, mouseY, deltaTicks);
    }

    /**
     * Render the actual HUD preview so the user can see what each element looks like.
     */
    private void renderHudPreview(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        // Skips the preview while either client field it needs is null, because the call below
        // dereferences field_1705.
        if (client.field_1724 == null || client.field_1705 == null) return;

        // Render the HUD behind the overlay; the mixins apply the configured transforms.
        client.field_1705.method_1753(context, client.method_61966());
    }

    /**
     * Draw the element placeholder box at the effective position.
     */
    private void drawElementPlaceholder(class_332 context, HudElement element, int mouseX, int mouseY) {
        ConfigManager config = ConfigManager.getInstance();
        ElementData data = config.getElementData(element);

        int[] bounds = getElementBounds(element);
        int x = bounds[0], y = bounds[1], w = bounds[2], h = bounds[3];

        int selectionColor = config.getSelectionColor();
        // Turns the configured opacity into a 0 to 255 alpha by truncation, e.g. 0.5 gives 127.
        int selectionAlpha = (int) (config.getSelectionOpacity() * 255);

        boolean isSelected = (element == selectedElement);
        // Both edges are inclusive, so the hover area is one pixel wider and taller than w by h;
        // the click hit test uses the same rule.
        boolean isHovered = (mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h);

        // The branches are checked in priority order, so a hidden element shows the dim style even
        // when it is selected or hovered, and never shows resize handles.
        if (!data.isVisible()) {
            // Hidden element - draw dim outline
            RenderHelper.drawFilledRect(context, x, y, w, h, 0x888888, 30);
            RenderHelper.drawOutline(context, x, y, w, h, 0x888888, 60);
        } else if (isSelected) {
            // Selected element - draw bright outline with handles
            RenderHelper.drawOutline(context, x, y, w, h, selectionColor, selectionAlpha);
            RenderHelper.drawResizeHandles(context, x, y, w, h, selectionColor, selectionAlpha);
        } else if (isHovered) {
            // Hovered element - draw hover outline
            RenderHelper.drawOutline(context, x, y, w, h, 0xFFFFFF, 80);
        } else {
            // Normal - draw subtle outline
            RenderHelper.drawOutline(context, x, y, w, h, 0xFFFFFF, 40);
        }

        // Draw element label for hidden elements
        if (!data.isVisible()) {
            class_2561 label = class_2561.method_43471(element.getTranslationKey());
            int labelWidth = this.field_22793.method_27525(label);
            int labelX = x + (w - labelWidth) / 2;
            // Centers the label, taking 8 px as the text height, e.g. h = 20 puts it at y + 6.
            int labelY = y + (h - 8) / 2;
            // The label is skipped when it would start left of or above the view, e.g. when a
            // label wider than its box sits near the left edge.
            if (labelX >= 0 && labelY >= 0) {
                context.method_27535(this.field_22793, label, labelX, labelY, 0xFF888888);
            }
        }
    }

    /**
     * Draw info about the selected element.
     */
    private void drawSelectedInfo(class_332 context) {
        // Guards against a null selection, because the config lookup and the translation key below
        // both need an element.
        if (selectedElement == null) return;

        ConfigManager config = ConfigManager.getInstance();
        ElementData data = config.getElementData(selectedElement);

        class_2561 offsetText = class_2561.method_43470(String.format("X: %d  Y: %d", data.getOffsetX(), data.getOffsetY()));
        // Shows the scale as a truncated percentage, e.g. 1.25 prints as "Scale: 125%".
        class_2561 scaleText = class_2561.method_43470(String.format("Scale: %d%%", (int) (data.getScale() * 100)));
        class_2561 nameText = class_2561.method_43471(selectedElement.getTranslationKey());

        int textWidth = Math.max(
            this.field_22793.method_27525(offsetText),
            Math.max(this.field_22793.method_27525(scaleText), this.field_22793.method_27525(nameText))
        );
        // The widest of the three lines plus 16 px gives 8 px of padding on each side, matching
        // the text x of boxX + 8.
        int boxWidth = textWidth + 16;
        // 42 px fits the three lines drawn at 6, 18 and 28 px below the top of the box.
        int boxHeight = 42;
        int boxX = 8;
        int boxY = 8;

        // Background
        RenderHelper.drawFilledRect(context, boxX, boxY, boxWidth, boxHeight, 0x000000, 160);
        RenderHelper.drawOutline(context, boxX, boxY, boxWidth, boxHeight, 0x4488FF, 200);

        // Text
        context.method_27535(this.field_22793, nameText, boxX + 8, boxY + 6, 0xFF4488FF);
        context.method_27535(this.field_22793, offsetText, boxX + 8, boxY + 18, 0xFFCCCCCC);
        context.method_27535(this.field_22793, scaleText, boxX + 8, boxY + 28, 0xFFCCCCCC);
    }

    /**
     * Get the effective bounds of an element at its configured position.
     * @return [x, y, width, height]
     */
    private int[] getElementBounds(HudElement element) {
        ConfigManager config = ConfigManager.getInstance();
        ElementData data = config.getElementData(element);

        float scale = data.getScale();
        // The default size is scaled and truncated, e.g. a default width of 100 at scale 1.5 gives
        // 150.
        int width = (int) (element.getDefaultWidth() * scale);
        int height = (int) (element.getDefaultHeight() * scale);

        int anchorX = SnapHelper.getAnchorXPos(element, this.field_22789);
        int anchorY = SnapHelper.getAnchorYPos(element, this.field_22790);

        // Centers the box on the anchor and then shifts it by the stored offset, e.g. anchor x
        // 200, width 150 and offset 10 give x = 200 - 75 + 10 = 135.
        int x = anchorX - (width / 2) + data.getOffsetX();
        int y = anchorY - (height / 2) + data.getOffsetY();

        return new int[]{x, y, width, height};
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Buttons get the click first, so pressing a button never selects or toggles an element
        // lying underneath it.
        if (super.method_25402(click, doubled)) return true;

        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();

        // Check if clicking on an element, last declared first
        HudElement[] elements = HudElement.values();
        // Walks backwards so the element drawn last, which is on top, wins when boxes overlap.
        for (int i = elements.length - 1; i >= 0; i--) {
            HudElement element = elements[i];
            int[] bounds = getElementBounds(element);
            if (mouseX >= bounds[0] && mouseX <= bounds[0] + bounds[2] &&
                mouseY >= bounds[1] && mouseY <= bounds[1] + bounds[3]) {

                // Right click flips visibility and saves at once, leaving the selection and drag
                // state unchanged.
                if (click.method_74245() == GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
                    // Right click - toggle visibility
                    ElementData data = ConfigManager.getInstance().getElementData(element);
                    data.setVisible(!data.isVisible());
                    ConfigManager.getInstance().save();
                    return true;
                } else if (click.method_74245() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
                    // Left click - start dragging
                    selectedElement = element;
                    dragging = true;
                    dragStartX = (int) mouseX;
                    dragStartY = (int) mouseY;
                    ElementData data = ConfigManager.getInstance().getElementData(element);
                    dragOrigOffsetX = data.getOffsetX();
                    dragOrigOffsetY = data.getOffsetY();
                    return true;
                }
            }
        }

        // Click on empty space deselects
        if (click.method_74245() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            // Only a left click on empty space clears the selection; other buttons keep it.
            selectedElement = null;
        }

        return false;
    }

    @Override
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        // Drag handling applies only to the left button while a drag is armed and something is
        // selected; every other case is passed to the superclass.
        if (dragging && selectedElement != null && click.method_74245() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            double mouseX = click.comp_4798();
            double mouseY = click.comp_4799();

            // Movement is measured from the drag start, e.g. a start at x 100 with original offset
            // 5 and the cursor now at 130 gives an offset of 35 before snapping.
            int deltaXTotal = (int) mouseX - dragStartX;
            int deltaYTotal = (int) mouseY - dragStartY;

            int newOffsetX = dragOrigOffsetX + deltaXTotal;
            int newOffsetY = dragOrigOffsetY + deltaYTotal;

            // Apply snapping
            newOffsetX = SnapHelper.snapX(newOffsetX, selectedElement, this.field_22789);
            newOffsetY = SnapHelper.snapY(newOffsetY, selectedElement, this.field_22790);

            // Also check element-to-element snapping
            int[] snappedElement = SnapHelper.snapToElements(
                selectedElement, newOffsetX, newOffsetY, this.field_22789, this.field_22790
            );
            newOffsetX = snappedElement[0];
            newOffsetY = snappedElement[1];

            ElementData data = ConfigManager.getInstance().getElementData(selectedElement);
            // Offsets are written on every step so the preview follows the cursor, but they are
            // only saved to disk on release.
            data.setOffsetX(newOffsetX);
            data.setOffsetY(newOffsetY);

            return true;
        }
        return super.method_25403(click, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        if (click.method_74245() == GLFW.GLFW_MOUSE_BUTTON_LEFT && dragging) {
            // Ending the drag saves once, covering all the offset changes made during it.
            dragging = false;
            ConfigManager.getInstance().save();
            return true;
        }
        return super.method_25406(click);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (selectedElement != null) {
            ElementData data = ConfigManager.getInstance().getElementData(selectedElement);
            // Each wheel notch changes the scale by 0.1, e.g. 1.0 becomes 1.1 scrolling up and 0.9
            // scrolling down; horizontal scroll is ignored, and any limit on the value is left to
            // setScale.
            float newScale = data.getScale() + (float) verticalAmount * 0.1f;
            data.setScale(newScale);
            // Unlike dragging, scaling saves after every notch.
            ConfigManager.getInstance().save();
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        // Ctrl+R - Reset selected element, Ctrl+Shift+R - Reset all
        if (input.comp_4795() == GLFW.GLFW_KEY_R && (input.comp_4797() & GLFW.GLFW_MOD_CONTROL) != 0) {
            // Ctrl only has to be among the held modifiers, so other modifier keys do not block
            // the shortcut, and Shift switches it to resetting everything.
            if ((input.comp_4797() & GLFW.GLFW_MOD_SHIFT) != 0) {
                resetAll();
            } else {
                resetSelected();
            }
            return true;
        }
        // G - Toggle grid
        if (input.comp_4795() == GLFW.GLFW_KEY_G) {
            ConfigManager config = ConfigManager.getInstance();
            config.setShowGrid(!config.isShowGrid());
            config.save();
            return true;
        }
        return super.method_25404(input);
    }

    private void resetSelected() {
        // With nothing selected this does nothing and saves nothing.
        if (selectedElement != null) {
            ConfigManager.getInstance().getElementData(selectedElement).reset();
            ConfigManager.getInstance().save();
        }
    }

    private void resetAll() {
        ConfigManager.getInstance().resetAll();
        ConfigManager.getInstance().save();
        // The selection is dropped after resetting everything.
        selectedElement = null;
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25419() {
        // Re-enable transforms when leaving editor
        HudRenderManager.setTransformsDisabled(false);
        // Saves once more before handing over to the superclass, so a change not yet written, such
        // as a drag still in progress, is kept.
        ConfigManager.getInstance().save();
        super.method_25419();
    }
}
