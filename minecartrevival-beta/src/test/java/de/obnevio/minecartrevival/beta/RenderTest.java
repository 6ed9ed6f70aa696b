// Tests of the coupling bars and the lit furnace drawn in a real GL context (needs an X display).
package de.obnevio.minecartrevival.beta;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_17;
import net.minecraft.class_549;
import org.junit.jupiter.api.Test;

class RenderTest {
    final TestWorld w = new TestWorld().track(0, 20);
    { w.mc.openWindow(64); }
    /**
     * Alpha is masked off so colours compare as plain RGB.
     */
    int rgb(int x, int y) { return w.mc.frame().getRGB(x, y) & 0xFFFFFF; }

    @Test void couplingBarIsDrawnBetweenLinkedCartsAndTheFurnaceLit() {
        class_549 engine = w.cart(2, 4.8), cart = w.cart(0, 3.2);
        BGraph.get(w.world).link(engine, cart, w.world);
        // The camera is at x 4, between the carts at 4.8 and 3.2; in the 64 pixel frame the centre
        // pixel (32, 32) lies on the bar and (32, 20) beside it.
        w.mc.renderFrame(0, 4, 64.5, 0.5);
        assertEquals(0xFFFFFF, rgb(32, 32), "bar at the midpoint"); assertEquals(0, rgb(32, 20), "nothing beside it");
        // With no fuel the first drawn block is field_1850; with fuel and a direction the engine's
        // block becomes field_1851.
        assertEquals(class_17.field_1850, w.mc.cartRenderer.blocks.drawn.get(0));
        // The camera is now centred on the engine at 4.8, and the centre pixel takes another
        // colour.
        Beta.data(engine).method_1015("mcrFuel", 100); Beta.data(engine).method_1015("mcrDirection", 1); w.mc.renderFrame(0, 4.8, 64.5, 0.5);
        assertEquals(class_17.field_1851, w.mc.cartRenderer.blocks.drawn.get(1)); assertEquals(0xFF6666, rgb(32, 32));
        // After the unlink the midpoint is blank.
        BGraph.get(w.world).unlink(Beta.id(engine), w.world); w.mc.renderFrame(0, 4, 64.5, 0.5);
        assertEquals(0, rgb(32, 32), "no bar without a link");
    }

    /**
     * A client world draws bars from the entity ids in mcrRemoteLinkA and mcrRemoteLinkB, with -1
     * for none.
     */
    @Test void clientDrawsBarsFromSyncedIdsWithin4Blocks() {
        net.minecraft.class_18 client = new net.minecraft.class_18(true, 0, new java.util.HashMap<>()); w.mc.world = client;
        class_549 a = new class_549(0), b = new class_549(0), c = new class_549(0);
        a.method_1340(3.2, 64.5, 0.5); b.method_1340(4.8, 64.5, 0.5); c.method_1340(9.5, 64.5, 0.5);
        for (class_549 k : new class_549[]{a, b, c}) client.spawn(k);
        Beta.data(a).method_1015("mcrRemoteLinkA", b.field_1591); Beta.data(a).method_1015("mcrRemoteLinkB", -1);
        Beta.data(b).method_1015("mcrRemoteLinkA", a.field_1591); Beta.data(b).method_1015("mcrRemoteLinkB", c.field_1591);
        w.mc.renderFrame(0, 4, 64.5, 0.5); assertEquals(0xFFFFFF, rgb(32, 32));
        // b and c are 4.7 apart, over the 4 block limit, so no bar shows at their midpoint 7.15.
        w.mc.renderFrame(0, 7.15, 64.5, 0.5); assertEquals(0, rgb(32, 32), "more than 4 blocks apart");
    }
}
