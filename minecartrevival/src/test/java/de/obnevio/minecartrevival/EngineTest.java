// Tests of the train movement each tick and the engine and rail rules it rests on.
package de.obnevio.minecartrevival;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.entity.vehicle.MinecartFurnace;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.RailShape;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class EngineTest {
    final TestWorld w = new TestWorld();
    MinecartFurnace engine; AbstractMinecart first, second;

    /**
     * Lays out a stopped train of three carts 1.6 apart (5.5, 3.9, 2.3), faced +x with 1000 fuel
     * and direction 1.
     */
    void train() {
        engine = w.engine(5.5); first = w.cart(3.9); second = w.cart(2.3);
        var g = TrainGraph.get(w.level); g.link(engine, first, w.level); g.link(first, second, w.level);
        Engine.setHeading(engine, new Vec3(1, 0, 0)); Engine.data(engine).m_128405_("mcrFuel", 1000); Engine.data(engine).m_128405_("mcrDirection", 1);
    }
    double speed() { return Engine.data(engine).m_128459_("mcrSpeed"); }

    @Test void trainRunsAcceleratesKeepsSpacingAndBurnsFuel() {
        w.track(0, 200); var activated = new java.util.ArrayList<String>();
        w.level.m_7731_(new BlockPos(9, 64, 0), Blocks.ACTIVATOR_RAIL.m_49966_().m_61124_(net.minecraft.world.level.block.BaseRailBlock.SHAPE, RailShape.EAST_WEST).m_61124_(net.minecraft.world.level.block.PoweredRailBlock.f_55215_, true), 3);
        train();
        // Records each m_6025_ call as x and powered; at 0.7 this cart sits 1.6 behind second,
        // like the other gaps.
        var hopper = w.cart(new AbstractMinecart(AbstractMinecart.Type.HOPPER) { @Override public void m_6025_(int x, int y, int z, boolean powered) { activated.add(x + "," + powered); } }, 0.7);
        TrainGraph.get(w.level).link(second, hopper, w.level);
        w.tick(1);
        // One tick takes the speed from 0 to 0.025, moves the engine that same 0.025 to 5.525 and
        // burns one fuel.
        assertEquals(0.025, speed(), 1e-9); assertEquals(5.525, engine.m_20185_(), 1e-6); assertEquals(999, Engine.fuel(engine));
        w.tick(100);
        // A steady 0.025 a tick would give 2.525 after these 101 ticks, so 1.6 is a ceiling, and
        // the couplings keep every gap at its starting 1.6.
        assertEquals(1.6, speed(), 1e-9);
        assertEquals(1.6, engine.m_20185_() - first.m_20185_(), 1e-6); assertEquals(1.6, first.m_20185_() - second.m_20185_(), 1e-6);
        // All recorded calls reduce to x 9 with powered true, the powered activator rail set at
        // the start of this test.
        assertTrue(engine.m_38577_()); assertEquals(java.util.Set.of("9,true"), new java.util.HashSet<>(activated));
    }

    @Test void curvesAndClimbsCapTheSpeed() {
        w.track(0, 30).rail(31, 64, 0, RailShape.ASCENDING_EAST);
        for (int x = 32; x < 60; x++) w.rail(x, 65, 0, RailShape.EAST_WEST);
        train(); double top = 0;
        // top counts only ticks past x 30.9, beside the slope at 31, until the engine passes 31.5.
        while (engine.m_20185_() < 31.5) { w.tick(1); if (engine.m_20185_() > 30.9) top = Math.max(top, speed()); }
        assertEquals(0.5, top, 1e-9);
        var curve = new RailPath.Segment(new Vec3(0, 0, 0), new Vec3(1, 0, 1), RailShape.NORTH_EAST);
        assertEquals(0.75, curve.cap(new Vec3(1, 0, 0)));
    }

    @Test void brakesToStopShortOfTheTrackEnd() {
        w.track(0, 40); train(); w.tick(200);
        // Rails reach the block spanning x 40 to 41, so the engine halts with speed 0 within the
        // last 0.2 of that block.
        assertEquals(0, speed()); assertTrue(engine.m_20185_() > 40.8 && engine.m_20185_() < 41, "stopped at " + engine.m_20185_());
    }

    @Test void reversingStopsFirstAndBlocksStopTheTrain() {
        w.track(0, 100); train(); w.tick(20);
        // The first tick after the flip only brakes, 0.06 below the prior speed, and mcrMovingSign
        // still reads 1.
        Engine.data(engine).m_128405_("mcrDirection", -1); double before = speed(); w.tick(1);
        assertEquals(before - 0.06, speed(), 1e-9); assertEquals(1, Engine.data(engine).m_128451_("mcrMovingSign"));
        w.tick(20); assertEquals(-1, Engine.data(engine).m_128451_("mcrMovingSign"));
        // Heading west now, the train meets stone 4 blocks west of first, beyond second; speed and
        // direction then both read 0.
        w.level.m_7731_(BlockPos.m_274561_(first.m_20185_() - 4, 64, 0), Blocks.STONE.m_49966_(), 3); w.tick(40);
        assertEquals(0, speed()); assertEquals(0, Engine.direction(engine));
    }

    @Test void losingTheLastRiderOrFuelStopsTheTrain() {
        w.track(0, 100); train(); var rider = new Player(); w.level.m_7967_(rider); rider.m_20329_(first);
        w.tick(10); assertEquals(1, Engine.direction(engine));
        // Losing the rider through m_8127_ sets direction 0 within a single tick.
        rider.m_8127_(); w.tick(1); assertEquals(0, Engine.direction(engine));
        Engine.data(engine).m_128405_("mcrDirection", 1); Engine.data(engine).m_128405_("mcrFuel", 0); Engine.data(engine).m_128347_("mcrSpeed", 0);
        w.tick(5); assertEquals(0, speed()); assertFalse(engine.m_38577_());
    }

    @Test void vanillaFuelMigratesOnceAndOffRailCartsTickVanilla() throws Exception {
        // Fuel of 500 put in f_38548_ by reflection moves over to the mod's count, leaving the
        // field at 0.
        w.track(0, 10); var engine = w.engine(5.5); var fuel = MinecartFurnace.class.getDeclaredField("f_38548_"); fuel.setAccessible(true);
        fuel.setInt(engine, 500); w.tick(1);
        assertEquals(500, Engine.fuel(engine)); assertEquals(0, fuel.getInt(engine));
        // A later 300 put in the field is not taken; the count stays 500.
        fuel.setInt(engine, 300); w.tick(1);
        assertEquals(500, Engine.fuel(engine));
        // A cart at 50, well past the track's end at 10, moves exactly the 0.5 given by m_20256_.
        var loose = w.cart(new AbstractMinecart(AbstractMinecart.Type.RIDEABLE), 50); loose.m_20256_(new Vec3(0.5, 0, 0)); w.tick(1);
        assertEquals(50.5, loose.m_20185_(), 1e-9);
    }
}
