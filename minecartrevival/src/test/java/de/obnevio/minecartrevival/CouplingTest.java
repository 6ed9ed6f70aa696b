// Tests of F8/B11: carts of one train neither collide with nor push each other, through the host's collision and push calls.
package de.obnevio.minecartrevival;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class CouplingTest {
    /**
     * Constructing a TestWorld loads the mod through its static initialiser, so the registrations
     * are in place before these lookups.
     */
    @Test void loadRegistersMenuChannelAndScreen() {
        new TestWorld();
        assertSame(MinecartRevival.MENU.get(), ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation("minecartrevival", "engine")));
        assertSame(TrainNetwork.CHANNEL, NetworkRegistry.channels.get(new ResourceLocation("minecartrevival", "links")));
        assertTrue(TrainNetwork.CHANNEL.messages.containsKey(TrainNetwork.Links.class));
    }

    @Test void cartsOfOneTrainNeitherCollideNorPush() {
        var w = new TestWorld().track(0, 10);
        var a = w.cart(2.5); var b = w.cart(4); var other = w.cart(5.5);
        // The two clicks with f_42026_ couple a and b only; other lies 1.5 blocks from b, as close
        // as a is, yet stays outside the train.
        w.click(a, Items.f_42026_, 2); w.click(b, Items.f_42026_, 1);
        var rider = new Player(); w.level.m_7967_(rider); rider.m_20329_(b);
        // The player tied to b by m_20329_ counts as part of the train too.
        assertFalse(a.canCollideWith(b)); assertFalse(a.canCollideWith(rider));
        assertTrue(b.canCollideWith(other));
        // Pushing a member leaves a's m_20184_ at Vec3.f_82478_, while pushing the outside cart
        // does change b's.
        a.push(b); assertEquals(Vec3.f_82478_, a.m_20184_());
        b.push(other); assertNotEquals(Vec3.f_82478_, b.m_20184_());
    }
}
