/*
 * Wraps the experience bar drawing method of class_11224 for HudElement.EXPERIENCE_BAR:
 * beginElement at the method's head can cancel it, and endElement is called when it returns.
 */
package com.gallatia.mixin;

import com.gallatia.render.HudElement;
import com.gallatia.render.HudRenderManager;

import net.minecraft.class_11224;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_11224.class)
public abstract class ExperienceBarMixin {

    @Inject(method = "method_70865", at = @At("HEAD"), cancellable = true)
    private void gallatia$xpBarHead(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        // A false result from beginElement skips the original drawing entirely.
        if (!HudRenderManager.beginElement(HudElement.EXPERIENCE_BAR, context)) {
            ci.cancel();
        }
    }

    @Inject(method = "method_70865", at = @At("RETURN"))
    private void gallatia$xpBarReturn(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        // Closes the element opened at the head, once the original method has finished drawing.
        HudRenderManager.endElement(HudElement.EXPERIENCE_BAR, context);
    }
}
