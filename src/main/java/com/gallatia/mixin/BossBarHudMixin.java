/*
 * Wraps the boss bar drawing method of class_337 in HudRenderManager calls for
 * HudElement.BOSS_BAR: at its head, beginElement decides whether the method runs at all, and at
 * its return endElement is called for the same element.
 */
package com.gallatia.mixin;

import com.gallatia.render.HudElement;
import com.gallatia.render.HudRenderManager;

import net.minecraft.class_332;
import net.minecraft.class_337;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_337.class)
public abstract class BossBarHudMixin {

    @Inject(method = "method_1796", at = @At("HEAD"), cancellable = true)
    private void gallatia$bossBarHead(class_332 context, CallbackInfo ci) {
        // A false result cancels the original method, so the boss bar is not drawn.
        if (!HudRenderManager.beginElement(HudElement.BOSS_BAR, context)) {
            ci.cancel();
        }
    }

    @Inject(method = "method_1796", at = @At("RETURN"))
    private void gallatia$bossBarReturn(class_332 context, CallbackInfo ci) {
        // Runs when the original method returns, pairing with the beginElement call made at its
        // head.
        HudRenderManager.endElement(HudElement.BOSS_BAR, context);
    }
}
