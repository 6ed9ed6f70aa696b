/*
 * Gives each class_549 cart a class_8 tag, mcr$state, reachable through CartState. The tag is
 * written under "MinecartRevival" when method_1368 ends and is replaced from that key when
 * method_1363 ends. The method_1370 hook either freezes the cart, moves type 2 fuel into the tag,
 * or runs Beta.baseTick in place of the original tick. Other hooks pass interaction to
 * BetaRuntime, stop collision and pushing between carts of one train, and drop chains when the
 * cart goes through method_1386.
 */
package de.obnevio.minecartrevival.beta.mixin;

import de.obnevio.minecartrevival.beta.BEngine;
import de.obnevio.minecartrevival.beta.BGraph;
import de.obnevio.minecartrevival.beta.BRail;
import de.obnevio.minecartrevival.beta.Beta;
import de.obnevio.minecartrevival.beta.BetaMod;
import de.obnevio.minecartrevival.beta.BetaRuntime;
import de.obnevio.minecartrevival.beta.CartState;

import net.minecraft.class_25;
import net.minecraft.class_31;
import net.minecraft.class_54;
import net.minecraft.class_549;
import net.minecraft.class_57;
import net.minecraft.class_8;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_549.class)
public abstract class CartMixin implements CartState {
    @Shadow private int field_2282;

    @Unique
    private class_8 mcr$state = new class_8();

    @Override
    public class_8 mcr$state() {
        return mcr$state;
    }

    @Inject(method = "method_1368", at = @At("TAIL"))
    private void mcr$save(class_8 tag, CallbackInfo ci) {
        tag.method_1018("MinecartRevival", mcr$state);
    }

    @Inject(method = "method_1363", at = @At("TAIL"))
    private void mcr$load(class_8 tag, CallbackInfo ci) {
        mcr$state = tag.method_1033("MinecartRevival");
    }

    @Inject(method = "method_1370", at = @At("HEAD"), cancellable = true)
    private void mcr$tick(CallbackInfo ci) {
        class_549 c = (class_549) (Object) this;
        if (c.field_1596.field_180) {
            // Type 2 or mcrRemoteManaged carts are zeroed, and their original tick skipped, only
            // while field_2282 is 0 or less; either way the branch returns, so nothing below runs
            // when field_180 is set.
            if ((c.field_2275 == 2 || mcr$state.method_1035("mcrRemoteManaged")) && field_2282 <= 0) {
                Beta.zero(c);
                ci.cancel();
            }
            return;
        }
        // Type 2 carts: move the vanilla fuel into the mod state once, then clear the vanilla fuel and push
        if (c.field_2275 == 2) {
            if (!mcr$state.method_1035("mcrMigrated")) {
                // Stored fuel is the current mod fuel plus any positive field_2276, capped at
                // BEngine.CAPACITY; with mod fuel 100 and field_2276 at -5, 100 is stored if
                // CAPACITY is at least 100.
                mcr$state.method_1015("mcrFuel", Math.min(BEngine.CAPACITY, BEngine.fuel(c) + Math.max(0, c.field_2276)));
                // The flag sits in the saved tag, so the transfer happens once per cart even
                // across reloads.
                mcr$state.method_1021("mcrMigrated", true);
            }
            c.field_2276 = 0;
            c.field_2277 = 0;
            c.field_2278 = 0;
        }
        // Carts the graph does not manage, or with no rail found by BRail at their position, fall
        // through to the original tick.
        if (BGraph.get(c.field_1596).managed(c) && BRail.at(c.field_1596, c, Beta.pos(c)) != null) {
            Beta.baseTick(c);
            ci.cancel();
        }
    }

    @Inject(method = "method_1323", at = @At("HEAD"), cancellable = true)
    private void mcr$interact(class_54 player, CallbackInfoReturnable<Boolean> cir) {
        class_549 c = (class_549) (Object) this;
        if (BetaRuntime.handles(c, player)) {
            BetaRuntime.interact(c, player);
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "method_1379", at = @At("HEAD"), cancellable = true)
    private void mcr$collision(class_57 other, CallbackInfoReturnable<class_25> cir) {
        class_549 c = (class_549) (Object) this;
        // Returns null for field_1594, field_1595 and any cart of the same train, skipping the
        // original method_1379.
        if (other == c.field_1594 || other == c.field_1595 || Beta.sameTrain(c, other)) cir.setReturnValue(null);
    }

    @Inject(method = "method_1353", at = @At("HEAD"), cancellable = true)
    private void mcr$push(class_57 other, CallbackInfo ci) {
        if (Beta.sameTrain((class_549)(Object)this, other)) ci.cancel();
    }

    @Inject(method = "method_1386", at = @At("HEAD"))
    private void mcr$break(CallbackInfo ci) {
        class_549 c = (class_549) (Object) this;
        if (!c.field_1596.field_180 && !c.field_1630) {
            int n = BGraph.get(c.field_1596).unlink(Beta.id(c), c.field_1596);
            // unlink returns a count n; a stack of n BetaMod.chain is dropped through method_1327,
            // and nothing is dropped when n is 0.
            if (n > 0) c.method_1327(new class_31(BetaMod.chain, n), 0.0F);
        }
    }
}
