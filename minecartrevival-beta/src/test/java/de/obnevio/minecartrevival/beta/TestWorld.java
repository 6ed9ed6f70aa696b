// A singleplayer world on the stand-in host with the mod loaded through fabric.mod.json, a player and helpers to lay track.
package de.obnevio.minecartrevival.beta;

import java.util.HashMap;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_17;
import net.minecraft.class_18;
import net.minecraft.class_31;
import net.minecraft.class_40;
import net.minecraft.class_549;
import net.minecraft.class_57;
import net.minecraft.client.Minecraft;
import net.modificationstation.stationapi.api.network.packet.PacketHelper;

/**
 * Each test builds its own world, player and loaded mod on a fresh Minecraft.
 */
final class TestWorld {
    final Minecraft mc = new Minecraft();
    final class_18 world = new class_18(false, 0, new HashMap<>());
    final class_40 player = new class_40();

    TestWorld() {
        // launch throws a checked exception; wrapping it lets tests create a TestWorld in field
        // initializers.
        try { FabricLoader.getInstance().launch(EnvType.CLIENT, mc); } catch (Exception e) { throw new RuntimeException(e); }
        // The static PacketHelper endpoints are cleared because some tests set them and they
        // outlive a test.
        mc.world = world; mc.player = player; world.spawn(player); PacketHelper.server = null; PacketHelper.client = null;
    }
    /**
     * Both x0 and x1 are included; returning this lets rail calls follow.
     */
    TestWorld track(int x0, int x1) { for (int x = x0; x <= x1; x++) rail(x, 64, 0, 1); return this; }
    TestWorld rail(int x, int y, int z, int shape) { world.setBlock(x, y - 1, z, class_17.STONE.id, 0); world.setBlock(x, y, z, class_17.RAIL.id, shape); return this; }
    class_549 cart(int type, double x) { class_549 c = new class_549(type); c.method_1340(x, 64.5, 0.5); world.spawn(c); return c; }
    boolean click(class_57 target, class_124 item, int count) {
        // The player stands two blocks past the target in z, within reach; the item goes into the
        // selected hotbar slot, and null leaves it empty.
        player.method_1340(target.field_1600, target.field_1601, target.field_1602 + 2);
        player.field_519.main[player.field_519.field_747] = item == null ? null : new class_31(item, count);
        // Returns whatever the target's interaction returns.
        return target.method_1323(player);
    }
    void tick(int n) { for (int i = 0; i < n; i++) world.method_227(); }
}
