/*
 * Container menu for a furnace-minecart engine with one fuel slot, the player's inventory and four
 * data values synced to the client. On the server the values are read live from the cart's tag.
 * The client keeps a plain four-value store filled by syncing. Any change to the fuel slot calls
 * refuel, which pours as many items as fit into the cart's fuel. Buttons 0 to 2 set the direction.
 */
package de.obnevio.minecartrevival;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.MinecartFurnace;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class EngineMenu extends AbstractContainerMenu {
    final MinecartFurnace engine;
    final ContainerData data;
    final SimpleContainer fuelSlot = new SimpleContainer(1);
    boolean changing;

    /**
     * The entity id read from the buffer must be the engine's, since this constructor is the menu
     * type's factory.
     */
    public EngineMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        this(id, inv, (MinecartFurnace) inv.f_35978_.m_9236_().m_6815_(buf.readInt()));
    }

    public EngineMenu(int id, Inventory inv, MinecartFurnace engine) {
        super(MinecartRevival.MENU.get(), id);
        this.engine = engine;
        data = inv.f_35978_.m_9236_().f_46443_ ? new SimpleContainerData(4) : new ContainerData() {
            @Override public int m_6413_(int index) {
                if (engine == null) return 0;
                // Fuel is sent as low and high 16-bit halves. Direction is shifted to 0..2. Speed
                // is scaled by 2000, so speed() gives speed × 20: 1.6 is sent as 3200 and shows as
                // 32.0.
                return switch (index) { case 0 -> Engine.fuel(engine) & 0xffff; case 1 -> Engine.fuel(engine) >>> 16; case 2 -> Engine.direction(engine) + 1; default -> (int) Math.round(Engine.data(engine).m_128459_("mcrSpeed") * 2000.0); };
            }
            @Override public void m_8050_(int index, int value) {}
            @Override public int m_6499_() { return 4; }
        };
        m_38884_(data);
        // Every slot change, including a player placing items, goes to refuel.
        fuelSlot.m_19164_(c -> refuel(inv.f_35978_));
        m_38897_(new Slot(fuelSlot, 0, 152, 33) { @Override public boolean m_5857_(ItemStack s) { return Engine.burnTime(s) > 0; } });
        for (int y = 0; y < 3; y++) for (int x = 0; x < 9; x++) m_38897_(new Slot(inv, x + y * 9 + 9, 8 + 18 * x, 126 + 18 * y));
        for (int x = 0; x < 9; x++) m_38897_(new Slot(inv, x, 8 + 18 * x, 184));
    }

    private void refuel(Player player) {
        // refuel writes back to the slot, which fires the listener again; the changing flag blocks
        // that nested call.
        if (changing || player.m_9236_().f_46443_ || engine == null || !m_6875_(player)) return;
        changing = true; try {
            ItemStack s = fuelSlot.m_8020_(0);
            // Feeds one item at a time until the tank would overflow or the stack runs out; a
            // 40,000-tick item becomes a new stack of another item and ends the loop.
            while (Engine.addFuel(engine, s)) { boolean lava = s.m_150930_(Items.f_42448_); s.m_41774_(1); if (lava) { s = new ItemStack(Items.f_42446_); break; } }
            fuelSlot.m_6836_(0, s);
        } finally { changing = false; }
    }

    /**
     * Joins the two halves: 72,000 comes as 6464 and 1, and 6464 | (1 << 16) = 72,000.
     */
    public int fuel() { return (data.m_6413_(0) & 0xffff) | ((data.m_6413_(1) & 0xffff) << 16); }
    public int direction() { return data.m_6413_(2) - 1; }
    public double speed() { return data.m_6413_(3) / 100.0; }
    @Override public boolean m_6875_(Player player) { return engine != null && engine.m_6084_() && player.m_20280_(engine) <= 64.0; }
    /**
     * Buttons 0, 1 and 2 store direction -1, 0 and 1; spectators, players out of range and other
     * button ids are refused.
     */
    @Override public boolean m_6366_(Player player, int button) { if (!m_6875_(player) || player.m_5833_() || button < 0 || button > 2) return false; Engine.data(engine).m_128405_("mcrDirection", button - 1); return true; }
    /**
     * Shift-click moves the fuel slot into player slots 1 to 36; from the player's inventory only
     * fuel items move, into slot 0.
     */
    @Override public ItemStack m_7648_(Player player, int index) { if (index < 0 || index >= f_38839_.size()) return ItemStack.f_41583_; Slot slot = f_38839_.get(index); if (!slot.m_6657_()) return ItemStack.f_41583_; ItemStack stack = slot.m_7993_(), copy = stack.m_41777_(); if (index == 0 ? !m_38903_(stack, 1, 37, true) : Engine.burnTime(stack) <= 0 || !m_38903_(stack, 0, 1, false)) return ItemStack.f_41583_; if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_); else slot.m_6654_(); return copy; }
    /**
     * On the server, whatever is left in the fuel slot goes back to the player when the menu
     * closes.
     */
    @Override public void m_6877_(Player player) { super.m_6877_(player); if (!player.m_9236_().f_46443_) m_150411_(player, fuelSlot); }
}
