/*
 * Hooks class_329 so HudRenderManager can wrap three HUD parts. The hotbar and scoreboard methods
 * get a cancellable hook at their head that calls beginElement and a hook at their return that
 * calls endElement. Health is wrapped differently: the hooks sit just before and just after the
 * call to method_1760 inside method_55805. When the scoreboard method gets a null objective, a
 * CustomScoreboard is drawn at a fixed spot near the right edge.
 */
package com.gallatia.mixin;

import com.gallatia.render.CustomScoreboard;
import com.gallatia.render.HudElement;
import com.gallatia.render.HudRenderManager;

import net.minecraft.class_266;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public abstract class InGameHudMixin {

    @Inject(method = "method_1759", at = @At("HEAD"), cancellable = true)
    private void gallatia$hotbarHead(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        // A false result cancels the hotbar method, so nothing of it is drawn.
        if (!HudRenderManager.beginElement(HudElement.HOTBAR, context)) {
            ci.cancel();
        }
    }

    @Inject(method = "method_1759", at = @At("RETURN"))
    private void gallatia$hotbarReturn(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        HudRenderManager.endElement(HudElement.HOTBAR, context);
    }

    @Inject(method = "method_55805", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_329;method_1760(Lnet/minecraft/class_332;)V", shift = At.Shift.BEFORE))
    private void gallatia$healthHead(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        // This hook is not cancellable and ignores the result of beginElement, so the wrapped
        // health call always runs.
        HudRenderManager.beginElement(HudElement.HEALTH, context);
    }

    @Inject(method = "method_55805", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_329;method_1760(Lnet/minecraft/class_332;)V", shift = At.Shift.AFTER))
    private void gallatia$healthReturn(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        // Placed right after the same call, so only that call sits between beginElement and
        // endElement, and not the rest of method_55805.
        HudRenderManager.endElement(HudElement.HEALTH, context);
    }

    @Inject(method = "method_1757(Lnet/minecraft/class_332;Lnet/minecraft/class_266;)V", at = @At("HEAD"), cancellable = true)
    private void gallatia$scoreboardHead(class_332 context, class_266 objective, CallbackInfo ci) {
        if (!HudRenderManager.beginElement(HudElement.SCOREBOARD, context)) {
            ci.cancel();
            // Returning here keeps the custom board from being drawn for an element that
            // beginElement rejected.
            return;
        }
        // For a context reporting 427 by 240, this draws at x 277, y 80.
        if (objective == null) {
            int screenWidth = context.method_51421();
            int screenHeight = context.method_51443();
            int x = screenWidth - 150;
            int y = screenHeight / 2 - 40;
            // The custom board is drawn after beginElement has run and before the original method
            // body.
            CustomScoreboard.render(context, x, y);
        }
    }

    @Inject(method = "method_1757(Lnet/minecraft/class_332;Lnet/minecraft/class_266;)V", at = @At("RETURN"))
    private void gallatia$scoreboardReturn(class_332 context, class_266 objective, CallbackInfo ci) {
        HudRenderManager.endElement(HudElement.SCOREBOARD, context);
    }
}
