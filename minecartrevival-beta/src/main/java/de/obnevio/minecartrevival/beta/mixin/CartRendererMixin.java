/*
 * Extends the cart renderer's method_1908: at its end, BetaClient.renderLinks draws the cart's
 * links from the same position and delta, and its method_48 call is redirected so the block drawn
 * can follow engine state.
 */
package de.obnevio.minecartrevival.beta.mixin;

import de.obnevio.minecartrevival.beta.BEngine;
import de.obnevio.minecartrevival.beta.client.BetaClient;

import net.minecraft.class_13;
import net.minecraft.class_17;
import net.minecraft.class_549;
import net.minecraft.class_576;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_576.class)
public abstract class CartRendererMixin {
    @Inject(method = "method_1908(Lnet/minecraft/class_549;DDDFF)V", at = @At("TAIL"))
    private void mcr$chains(class_549 cart, double x, double y, double z, float yaw, float delta, CallbackInfo ci) {
        BetaClient.renderLinks(cart, x, y, z, delta);
    }

    // Swap in the lit block while the cart has fuel and is moving
    @Redirect(method = "method_1908(Lnet/minecraft/class_549;DDDFF)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_13;method_48(Lnet/minecraft/class_17;IF)V"))
    private void mcr$lit(class_13 renderer, class_17 block, int meta, float light, class_549 cart, double x, double y, double z, float yaw, float delta) {
        // Only field_1850 is replaced, by field_1851, and only when BEngine reports fuel above 0
        // and a non-zero direction; every other block, and the meta and light, pass through
        // unchanged.
        renderer.method_48(block == class_17.field_1850 && BEngine.fuel(cart) > 0 && BEngine.direction(cart) != 0 ? class_17.field_1851 : block, meta, light);
    }
}
