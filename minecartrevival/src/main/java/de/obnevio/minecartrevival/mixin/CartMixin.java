package de.obnevio.minecartrevival.mixin;

import de.obnevio.minecartrevival.Engine;
import de.obnevio.minecartrevival.RailPath;
import de.obnevio.minecartrevival.TrainGraph;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.vehicle.AbstractMinecart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Managed carts on a rail path run the engine's tick instead of vanilla's, and
 * carts of the same train neither collide with nor push each other.
 */
@Mixin(AbstractMinecart.class)
public abstract class CartMixin {
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void mcr$tick(CallbackInfo ci) {
        AbstractMinecart cart = (AbstractMinecart) (Object) this;
        // Client-side carts keep the vanilla tick; the graph only exists on the server.
        if (!(cart.m_9236_() instanceof ServerLevel level)) return;
        if (!TrainGraph.get(level).managed(cart)) return;
        // Off any rail path a managed cart falls back to vanilla movement.
        if (RailPath.at(level, cart, cart.m_20182_()) == null) return;
        Engine.baseTick(cart);
        // Cancelling after the engine tick stops vanilla movement from running as well.
        ci.cancel();
    }

    /** True if other, or the vehicle it rides, is another cart of this cart's train
     *  according to the train graph. */
    private boolean mcr$sameTrain(Entity other) {
        AbstractMinecart cart = (AbstractMinecart) (Object) this;
        if (!(cart.m_9236_() instanceof ServerLevel level)) return false;
        // A passenger counts through the cart it rides, so riders are not pushed by the carts of
        // that train either.
        Entity vehicle = other instanceof AbstractMinecart ? other : other.m_20201_();
        // A cart is never in the same train as itself.
        return vehicle instanceof AbstractMinecart otherCart && otherCart != cart
                && TrainGraph.get(level).same(cart.m_20148_(), otherCart.m_20148_());
    }

    @Inject(method = "canCollideWith", at = @At("HEAD"), cancellable = true)
    private void mcr$ignoreCoupledCollision(Entity other, CallbackInfoReturnable<Boolean> cir) {
        // Returning false here skips the rest of the vanilla collision check.
        if (mcr$sameTrain(other)) cir.setReturnValue(false);
    }

    @Inject(method = "push(Lnet/minecraft/world/entity/Entity;)V", at = @At("HEAD"), cancellable = true)
    private void mcr$ignoreCoupledPush(Entity other, CallbackInfo ci) {
        if (mcr$sameTrain(other)) ci.cancel();
    }
}
