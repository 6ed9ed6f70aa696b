package de.obnevio.minecartrevival.mixin;

import de.obnevio.minecartrevival.Engine;
import de.obnevio.minecartrevival.RailPath;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.vehicle.MinecartFurnace;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Furnace carts: vanilla fuel is moved once into the cart's "mcrFuel" data and the
 * vanilla push is cleared; on a rail path the cart runs on the same engine as
 * plain carts.
 */
@Mixin(MinecartFurnace.class)
public abstract class FurnaceMixin {
    @Shadow private int f_38548_;
    @Shadow protected abstract void m_38576_(boolean charged);

    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void mcr$tick(CallbackInfo ci) {
        MinecartFurnace cart = (MinecartFurnace) (Object) this;
        if (cart.m_9236_().f_46443_) return;

        // Vanilla fuel is copied only once; later vanilla fuel, such as a refuel, is zeroed below
        // without being copied.
        if (f_38548_ > 0 && !Engine.data(cart).m_128471_("mcrMigrated"))
            Engine.data(cart).m_128405_("mcrFuel", f_38548_);
        Engine.data(cart).m_128379_("mcrMigrated", true);
        // Zeroing the vanilla fuel and push on every server tick keeps the vanilla push from
        // moving the cart, even off a rail path.
        f_38548_ = 0;
        cart.f_38545_ = 0.0;
        cart.f_38546_ = 0.0;

        // Off a rail path the vanilla tick runs.
        if (cart.m_9236_() instanceof ServerLevel level && RailPath.at(level, cart, cart.m_20182_()) == null) return;

        Engine.baseTick(cart);
        // The lit state is shown only while there is fuel and a nonzero direction.
        m_38576_(Engine.fuel(cart) > 0 && Engine.direction(cart) != 0);
        ci.cancel();
    }
}
