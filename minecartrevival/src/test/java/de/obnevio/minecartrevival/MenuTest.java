// Tests of the engine menu and its screen, and the menu rules.
package de.obnevio.minecartrevival;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class MenuTest {
    final TestWorld w = new TestWorld().track(0, 10);
    final net.minecraft.world.entity.vehicle.MinecartFurnace engine = w.engine(5.5);
    /**
     * Clicks the engine with one stick and returns what the player then holds in f_36096_.
     */
    EngineMenu open() { w.click(engine, Items.STICK, 1); return (EngineMenu) w.player.f_36096_; }

    @Test void menuOpensAndItsSlotBurnsFuelIn() {
        var menu = open();
        assertSame(engine, menu.engine); assertInstanceOf(EngineScreen.class, w.mc.f_91080_);
        assertSame(engine, ((EngineMenu) w.mc.f_91074_.f_36096_).engine);
        // Three f_42413_ in slot 0 burn in at once: 3 × 3600 = 10800 fuel, and the slot is left
        // empty.
        menu.f_38839_.get(0).m_5852_(new ItemStack(Items.f_42413_, 3));
        assertEquals(3 * 3600, Engine.fuel(engine)); assertTrue(menu.fuelSlot.m_8020_(0).m_41619_());
        // Placing f_42448_ leaves an f_42446_ in the fuel slot, which m_6915_ hands back into the
        // first two inventory slots.
        menu.f_38839_.get(0).m_5852_(new ItemStack(Items.f_42448_, 1));
        assertTrue(menu.fuelSlot.m_8020_(0).m_150930_(Items.f_42446_));
        w.player.m_6915_();
        assertTrue(w.player.m_150109_().m_8020_(0).m_150930_(Items.f_42446_) || w.player.m_150109_().m_8020_(1).m_150930_(Items.f_42446_));
    }

    @Test void menuRules() {
        // Sneaking while clicking with f_42413_ opens the menu instead of refuelling, so fuel
        // stays 0.
        w.player.m_20260_(true); w.click(engine, Items.f_42413_, 1);
        var menu = (EngineMenu) w.player.f_36096_;
        assertNotNull(menu, "sneaking with fuel opens the menu"); assertEquals(0, Engine.fuel(engine));
        assertFalse(menu.f_38839_.get(0).m_5857_(new ItemStack(Items.STICK)));
        // At 70000 no more fuel fits, so the 2 moved from menu slot 1, which shows inventory index
        // 9, wait in the fuel slot; moving them back merges them onto the 1 left in hand from the
        // click, making 3.
        Engine.data(engine).m_128405_("mcrFuel", 70000);
        w.player.m_150109_().m_6836_(9, new ItemStack(Items.f_42413_, 2));
        assertEquals(2, menu.m_7648_(w.player, 1).m_41613_());
        assertTrue(menu.fuelSlot.m_8020_(0).m_150930_(Items.f_42413_), "refused when full, stays in the slot");
        menu.m_7648_(w.player, 0);
        assertTrue(menu.fuelSlot.m_8020_(0).m_41619_()); assertEquals(3, w.player.m_150109_().m_8020_(0).m_41613_(), "merged onto the coal in hand");
        w.player.m_150109_().m_6836_(10, new ItemStack(Items.STICK, 1));
        assertTrue(menu.m_7648_(w.player, 2).m_41619_(), "no fuel, no move");
        // Button id 3 is refused; id 0 is accepted and sets direction -1.
        assertFalse(menu.m_6366_(w.player, 3)); assertTrue(menu.m_6366_(w.player, 0)); assertEquals(-1, Engine.direction(engine));
        // At z 9 the player is 8.5 blocks from the engine's z 0.5 and fails m_6875_; one tick
        // later f_36096_ is null.
        w.player.m_6034_(5.5, 64, 9); assertFalse(menu.m_6875_(w.player));
        w.tick(1); assertNull(w.player.f_36096_);
    }

    @Test void screenShowsTheEngineAndItsButtonsDriveIt() {
        Engine.data(engine).m_128405_("mcrFuel", 70000); Engine.data(engine).m_128347_("mcrSpeed", 0.5);
        open(); var screen = (EngineScreen) w.mc.f_91080_; var g = new GuiGraphics();
        screen.m_88315_(g, 0, 0, 0);
        // 70000 fuel at 20 ticks a second is 3500 s, shown as 58 min 20 s; speed 0.5 a tick shows
        // as 10.0; direction 0 shows Stopped although the speed is 0.5.
        assertTrue(g.texts.containsAll(java.util.List.of("Fuel: 58 min 20 s", "Speed: 10.0", "Stopped")), g.texts.toString());
        assertTrue(g.fills.stream().anyMatch(f -> f[4] == 0xffe58d22 && f[2] - f[0] == 123));
        // Buttons 2 and 0 set direction 1 and -1; button 1 pressed by a spectator leaves -1 in
        // place.
        screen.buttons.get(2).m_5691_(); assertEquals(1, Engine.direction(engine));
        screen.buttons.get(0).m_5691_(); assertEquals(-1, Engine.direction(engine));
        g = new GuiGraphics(); screen.m_88315_(g, 0, 0, 0); assertTrue(g.texts.contains("Reverse"));
        w.player.spectator = true; screen.buttons.get(1).m_5691_(); assertEquals(-1, Engine.direction(engine));
    }
}
