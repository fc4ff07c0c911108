/*
 * Wraps the status effects drawing method of class_485 for HudElement.STATUS_EFFECTS: beginElement
 * at the head can cancel it, and endElement runs when the method returns.
 */
package com.gallatia.mixin;

import com.gallatia.render.HudElement;
import com.gallatia.render.HudRenderManager;

import net.minecraft.class_332;
import net.minecraft.class_485;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_485.class)
public class StatusEffectsDisplayMixin {

    @Inject(method = "method_75368", at = @At("HEAD"), cancellable = true)
    private void gallatia$statusEffectsHead(class_332 context, int mouseX, int mouseY, CallbackInfo ci) {
        // A false result cancels the original method, so no status effects are drawn.
        if (!HudRenderManager.beginElement(HudElement.STATUS_EFFECTS, context)) {
            ci.cancel();
        }
    }

    @Inject(method = "method_75368", at = @At("RETURN"))
    private void gallatia$statusEffectsReturn(class_332 context, int mouseX, int mouseY, CallbackInfo ci) {
        // Pairs with the beginElement call at the head, running after the original method has
        // drawn.
        HudRenderManager.endElement(HudElement.STATUS_EFFECTS, context);
    }
}
