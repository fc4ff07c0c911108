/*
 * Wraps the chat drawing method of class_338 in HudRenderManager calls for HudElement.CHAT, with
 * beginElement at its head able to cancel it and endElement at its return. Unlike the other mixins
 * here, both hooks do nothing while HudRenderManager reports transforms disabled.
 */
package com.gallatia.mixin;

import com.gallatia.render.HudElement;
import com.gallatia.render.HudRenderManager;

import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_338.class)
public abstract class ChatHudMixin {

    @Inject(method = "method_75804", at = @At("HEAD"), cancellable = true)
    private void gallatia$chatHead(class_332 context, class_327 textRenderer, int currentTick, int mouseX, int mouseY, boolean focused, boolean something, CallbackInfo ci) {
        // Both hooks read the same flag, so when begin is skipped the end is skipped too, and the
        // calls stay paired unless the flag changes during the call.
        if (HudRenderManager.isTransformsDisabled()) return;
        if (!HudRenderManager.beginElement(HudElement.CHAT, context)) {
            ci.cancel();
        }
    }

    @Inject(method = "method_75804", at = @At("RETURN"))
    private void gallatia$chatReturn(class_332 context, class_327 textRenderer, int currentTick, int mouseX, int mouseY, boolean focused, boolean something, CallbackInfo ci) {
        // Matches the check at the head, so endElement only runs when beginElement did.
        if (!HudRenderManager.isTransformsDisabled()) {
            HudRenderManager.endElement(HudElement.CHAT, context);
        }
    }
}
