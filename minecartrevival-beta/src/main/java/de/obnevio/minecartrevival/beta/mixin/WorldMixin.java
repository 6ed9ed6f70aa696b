/*
 * Runs BetaRuntime.tick on the world each time method_227 reaches its end, so train updates come
 * after the rest of that method's work.
 */
package de.obnevio.minecartrevival.beta.mixin;

import de.obnevio.minecartrevival.beta.BetaRuntime;

import net.minecraft.class_18;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_18.class)
public abstract class WorldMixin {
    @Inject(method = "method_227", at = @At("TAIL"))
    private void mcr$trains(CallbackInfo ci) {
        BetaRuntime.tick((class_18) (Object) this);
    }
}
