/*
 * Takes over the space key for a player riding a class_549: a press dismounts by cart id instead
 * of the original handling. When field_180 is set, the request goes out as a "dismount"
 * MessagePacket; otherwise BetaNetwork.dismount is called directly.
 */
package de.obnevio.minecartrevival.beta.mixin;

import de.obnevio.minecartrevival.beta.BetaMod;
import de.obnevio.minecartrevival.beta.BetaNetwork;

import net.minecraft.class_40;
import net.minecraft.class_549;
import net.modificationstation.stationapi.api.network.packet.MessagePacket;
import net.modificationstation.stationapi.api.network.packet.PacketHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_40.class)
public abstract class ClientPlayerMixin {
    @Inject(method = "method_136", at = @At("HEAD"), cancellable = true)
    private void mcr$spaceExit(int key, boolean pressed, CallbackInfo ci) {
        class_40 player = (class_40) (Object) this;
        // 57 is the space key code
        if (key == 57 && pressed && player.field_1595 instanceof class_549 cart) {
            if (player.field_1596.field_180) {
                MessagePacket packet = new MessagePacket(BetaMod.NS.id("dismount"));
                // The packet carries only the cart's field_1591, as a one-element ints array.
                packet.ints = new int[] {cart.field_1591};
                PacketHelper.send(packet);
                player.method_1376(null);
            }
            else {
                BetaNetwork.dismount(player, cart.field_1591);
            }
            // Cancels in both branches; key releases and other keys still reach the original
            // method_136.
            ci.cancel();
        }
    }
}
