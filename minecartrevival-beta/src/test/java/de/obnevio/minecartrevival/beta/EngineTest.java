// Tests of the train movement each tick and the engine and rail rules it rests on.
package de.obnevio.minecartrevival.beta;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_17;
import net.minecraft.class_40;
import net.minecraft.class_549;
import org.junit.jupiter.api.Test;

class EngineTest {
    final TestWorld w = new TestWorld();
    class_549 engine, first, second;

    /**
     * Three carts 1.6 apart linked engine to first to second, heading +x, 1000 fuel and direction
     * forward, so the train moves on the first tick.
     */
    void train() {
        engine = w.cart(2, 5.5); first = w.cart(0, 3.9); second = w.cart(0, 2.3);
        BGraph g = BGraph.get(w.world); g.link(engine, first, w.world); g.link(first, second, w.world);
        BEngine.setHeading(engine, new V(1, 0, 0)); Beta.data(engine).method_1015("mcrFuel", 1000); Beta.data(engine).method_1015("mcrDirection", 1);
    }
    double speed() { return Beta.data(engine).method_1030("mcrSpeed"); }

    @Test void trainRunsAcceleratesKeepsSpacingAndBurnsFuel() {
        w.track(0, 200); w.world.setBlock(20, 64, 0, class_17.GOLDEN_RAIL.id, 1 | 8); train();
        w.tick(1);
        // One tick: speed rises from 0 by 0.025, the engine moves that far from 5.5 to 5.525, and
        // one fuel is burnt.
        assertEquals(0.025, speed(), 1e-9); assertEquals(5.525, engine.field_1600, 1e-6); assertEquals(999, BEngine.fuel(engine));
        w.tick(100);
        // 101 ticks at 0.025 each would reach 2.525, so 1.6 is a cap; the carts keep the 1.6 block
        // gaps they were spawned with.
        assertEquals(1.6, speed(), 1e-9);
        assertEquals(1.6, engine.field_1600 - first.field_1600, 1e-6); assertEquals(1.6, first.field_1600 - second.field_1600, 1e-6);
    }

    @Test void curvesAndClimbsCapTheSpeed() {
        // Flat track up to x 30, a shape 2 rail at x 31 and raised track from x 32; the top speed
        // recorded at the rise is 0.5.
        w.track(0, 30).rail(31, 64, 0, 2);
        for (int x = 32; x < 60; x++) w.rail(x, 65, 0, 1);
        train(); double top = 0;
        while (engine.field_1600 < 31.5) { w.tick(1); if (engine.field_1600 > 30.9) top = Math.max(top, speed()); }
        assertEquals(0.5, top, 1e-9);
        // A diagonal segment caps a heading along x at 0.75.
        assertEquals(0.75, new BRail.Segment(new V(0, 0, 0), new V(1, 0, 1), 6).cap(new V(1, 0, 0)));
    }

    @Test void brakesToStopShortOfTheTrackEnd() {
        // The track ends at x 40; braking halts the engine inside the last block, between 40.8 and
        // 41, at speed 0.
        w.track(0, 40); train(); w.tick(200);
        assertEquals(0, speed()); assertTrue(engine.field_1600 > 40.8 && engine.field_1600 < 41, "stopped at " + engine.field_1600);
    }

    @Test void reversingStopsFirstAndBlocksStopTheTrain() {
        w.track(0, 100); train(); w.tick(20);
        // Reversing while moving brakes first: speed falls by 0.06 in one tick and the moving sign
        // stays 1 until the train has stopped and turned.
        Beta.data(engine).method_1015("mcrDirection", -1); double before = speed(); w.tick(1);
        assertEquals(before - 0.06, speed(), 1e-9); assertEquals(1, Beta.data(engine).method_1027("mcrMovingSign"));
        w.tick(20); assertEquals(-1, Beta.data(engine).method_1027("mcrMovingSign"));
        // A stone block on the track four blocks behind the last cart stops the train and resets
        // direction to 0.
        w.world.setBlock((int) Math.floor(second.field_1600) - 4, 64, 0, class_17.STONE.id, 0); w.tick(40);
        assertEquals(0, speed()); assertEquals(0, BEngine.direction(engine));
    }

    @Test void losingTheLastRiderOrFuelStopsTheTrain() {
        w.track(0, 100); train(); class_40 rider = new class_40(); w.world.spawn(rider); rider.method_1376(first);
        w.tick(10); assertEquals(1, BEngine.direction(engine));
        // With a rider the train keeps its direction; one tick after the only rider leaves,
        // direction drops to 0.
        rider.method_1376(null); w.tick(1); assertEquals(0, BEngine.direction(engine));
        // Direction forward with no fuel from standstill: speed stays 0.
        Beta.data(engine).method_1015("mcrDirection", 1); Beta.data(engine).method_1015("mcrFuel", 0); Beta.data(engine).method_1013("mcrSpeed", 0);
        w.tick(5); assertEquals(0, speed());
    }

    @Test void vanillaFuelMigratesOnceCappedAndOffRailCartsTickVanilla() {
        w.track(0, 10); class_549 engine = w.cart(2, 5.5);
        // 70000 plus 5000 of vanilla fuel is capped at 72000 and the vanilla field zeroed; the
        // second time the 300 is not added, so migration runs once.
        Beta.data(engine).method_1015("mcrFuel", 70000); engine.field_2276 = 5000; w.tick(1);
        assertEquals(72000, BEngine.fuel(engine)); assertEquals(0, engine.field_2276);
        Beta.data(engine).method_1015("mcrFuel", 100); engine.field_2276 = 300; w.tick(1);
        assertEquals(100, BEngine.fuel(engine));
        // Off the track at x 50 the cart moves by its own 0.5 velocity, as a vanilla tick does.
        class_549 loose = w.cart(0, 50); loose.field_1603 = 0.5; w.tick(1);
        assertEquals(50.5, loose.field_1600, 1e-9);
        // A straight-up heading becomes +z.
        BEngine.initialize(loose, new V(0, 1, 0)); assertEquals(1, BEngine.heading(loose).z, 1e-9);
    }
}
