/*
 * Registers and draws the client side of coupled carts. Event listeners set the chain and coal
 * block textures and register the engine screen, whose open data carries the cart id at index 1.
 * renderLinks draws a short textured coupling between a cart and each linked neighbor. It takes
 * the links from the synced mcrRemoteLinkA/B values on a field_180 world, or from the BGraph
 * otherwise, and interpolates both carts with the partial tick.
 */
package de.obnevio.minecartrevival.beta.client;

import de.obnevio.minecartrevival.beta.BGraph;
import de.obnevio.minecartrevival.beta.Beta;
import de.obnevio.minecartrevival.beta.BetaMod;
import de.obnevio.minecartrevival.beta.ControlHandler;
import de.obnevio.minecartrevival.beta.V;

import java.util.Objects;

import net.fabricmc.loader.api.FabricLoader;
import net.mine_diver.unsafeevents.listener.EventListener;
import net.minecraft.class_549;
import net.minecraft.client.Minecraft;
import net.modificationstation.stationapi.api.client.event.texture.TextureRegisterEvent;
import net.modificationstation.stationapi.api.client.gui.screen.GuiHandler;
import net.modificationstation.stationapi.api.client.texture.atlas.Atlases;
import net.modificationstation.stationapi.api.event.registry.GuiHandlerRegistryEvent;

import org.lwjgl.opengl.GL11;

public final class BetaClient {
    @EventListener public void textures(TextureRegisterEvent e) { BetaMod.chain.setTexture(BetaMod.NS.id("item/chain")); BetaMod.coalBlock.field_1914 = Atlases.getTerrain().addTexture(BetaMod.NS.id("block/coal_block")).index; }
    /**
     * m.ints[1] is the cart entity id written by BetaRuntime.interact.
     */
    @EventListener public void menus(GuiHandlerRegistryEvent e) { e.register(BetaMod.NS.id("engine"), new GuiHandler((p, i, m) -> new ControlScreen(p, m.ints[1]), ControlHandler.EmptyInventory::new)); }

    public static void renderLinks(class_549 cart, double ix, double iy, double iz, float a) {
        int[] ids; if (cart.field_1596.field_180) ids = new int[]{Beta.data(cart).method_1027("mcrRemoteLinkA"), Beta.data(cart).method_1027("mcrRemoteLinkB")};
        else ids = BGraph.get(cart.field_1596).neighbors(Beta.id(cart)).stream().map(id -> Beta.find(cart.field_1596, id)).filter(Objects::nonNull).mapToInt(c -> c.field_1591).toArray();
        for (int id : ids) {
            // Each link is drawn once, by the cart with the lower entity id.
            if (id <= cart.field_1591) continue; class_549 o = Beta.find(cart.field_1596, id); if (o == null || cart.method_1352(o) > 16) continue;
            // Both positions are blended between the previous and current coordinates by the
            // partial tick a, so the coupling moves smoothly between ticks.
            V p = new V(cart.field_1637 + (cart.field_1600 - cart.field_1637) * a, cart.field_1638 + (cart.field_1601 - cart.field_1638) * a, cart.field_1639 + (cart.field_1602 - cart.field_1639) * a);
            V q = new V(o.field_1637 + (o.field_1600 - o.field_1637) * a, o.field_1638 + (o.field_1601 - o.field_1638) * a, o.field_1639 + (o.field_1602 - o.field_1639) * a);
            V segmentDir = q.subtract(p).normalize();
            // Endpoints sit 0.48 in from each cart along the segment, measured from the render
            // origin ix, iy, iz; the 0.05 lifts the line slightly.
            V from = new V(ix, iy + 0.05, iz).add(segmentDir.scale(0.48));
            V to = new V(ix, iy + 0.05, iz).add(q.subtract(p)).subtract(segmentDir.scale(0.48));
            // Skips carts that nearly touch: 1.0 apart leaves 1.0 - 0.96 = 0.04 and is drawn,
            // while 0.9 apart gives -0.06 and is skipped.
            if (to.subtract(from).dot(segmentDir) < 0.02) continue;
            // Attributes are pushed so that glPopAttrib undoes the texture, blend, lighting and
            // color changes after drawing.
            GL11.glPushAttrib(GL11.GL_CURRENT_BIT | GL11.GL_ENABLE_BIT | GL11.GL_COLOR_BUFFER_BIT | GL11.GL_TEXTURE_BIT); Minecraft mc = (Minecraft) FabricLoader.getInstance().getGameInstance();
            mc.field_2814.method_1097(mc.field_2814.method_1100("/assets/minecartrevival/textures/entity/coupling.png"));
            GL11.glEnable(GL11.GL_TEXTURE_2D); GL11.glDisable(GL11.GL_LIGHTING); GL11.glDisable(GL11.GL_CULL_FACE); GL11.glEnable(GL11.GL_BLEND); GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            // Brightness follows method_1394 but never drops below 0.15. Two crossed quads, one
            // flat and one upright, each 0.17 wide, keep the coupling visible from above and from
            // the side.
            float s = Math.max(0.15F, cart.method_1394(a)); GL11.glColor4f(s, s, s, 1F); quad(from, to, new V(-segmentDir.z, 0, segmentDir.x).normalize().scale(0.085)); quad(from, to, new V(0, 0.085, 0)); GL11.glPopAttrib();
        }
    }
    /**
     * Corners go a-w, a+w, b+w, b-w, with u running along the coupling and v across it.
     */
    private static void quad(V a, V b, V w) { GL11.glBegin(GL11.GL_QUADS); vertex(a.subtract(w), 0, 0); vertex(a.add(w), 0, 1); vertex(b.add(w), 1, 1); vertex(b.subtract(w), 1, 0); GL11.glEnd(); }
    private static void vertex(V p, float u, float v) { GL11.glTexCoord2f(u, v); GL11.glVertex3d(p.x, p.y, p.z); }
}
