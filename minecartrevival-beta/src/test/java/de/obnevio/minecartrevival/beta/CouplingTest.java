// Tests of F8/B11: carts of one train neither collide with nor push each other, through the host's collision and push calls.
package de.obnevio.minecartrevival.beta;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_124;
import net.minecraft.class_40;
import net.minecraft.class_549;
import org.junit.jupiter.api.Test;

class CouplingTest {
    @Test void cartsOfOneTrainNeitherCollideNorPush() {
        var w = new TestWorld().track(0, 10);
        class_549 a = w.cart(0, 2.5), b = w.cart(0, 4), other = w.cart(0, 5.5);
        // The chain clicks couple a and b, while other stays outside the train.
        w.click(a, BetaMod.chain, 2); w.click(b, BetaMod.chain, 1);
        var rider = new class_40(); w.world.spawn(rider); rider.method_1376(b);
        assertNull(a.method_1379(b)); assertNull(a.method_1379(rider));
        assertNotNull(b.method_1379(other));
        // A push from a cart of the same train leaves field_1603 at 0, while a push from other
        // changes it.
        a.method_1353(b); assertEquals(0, a.field_1603);
        b.method_1353(other); assertNotEquals(0, b.field_1603);
    }
}
