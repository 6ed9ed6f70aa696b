// Example start of the beta mod: loads it through fabric.mod.json and plays a short singleplayer session on the stand-in host.
package de.obnevio.minecartrevival.beta.example;

import de.obnevio.minecartrevival.beta.BEngine;
import de.obnevio.minecartrevival.beta.BGraph;
import de.obnevio.minecartrevival.beta.Beta;
import de.obnevio.minecartrevival.beta.BetaMod;
import java.util.HashMap;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.client.Minecraft;
import net.modificationstation.stationapi.api.network.packet.PacketHelper;
import net.modificationstation.stationapi.api.recipe.CraftingRegistry;

/**
 * Runs one scripted session whose steps depend on each other: load, lay track, link and fuel a
 * three-car train, drive it 80 ticks, render, replay the sync on a dedicated server, reload, then
 * take the train apart.
 */
public final class Example {
    /**
     * Not final because saveAndReload hands back a new world that replaces this one; cart objects
     * from before the reload then belong to the old world and must be looked up again by id.
     */
    static class_18 world = new class_18(false, 0, new HashMap<>());
    /**
     * One player object is kept for the whole run and respawned into the reloaded world.
     */
    static final class_40 player = new class_40();

    /**
     * Stone goes one block under each rail so the rail has a block to stand on; shape is passed
     * through as the rail's metadata.
     */
    static void rail(int x, int y, int z, int shape) { world.setBlock(x, y - 1, z, class_17.STONE.id, 0); world.setBlock(x, y, z, class_17.RAIL.id, shape); }
    /**
     * Y 64.5 and z 0.5 put the cart over the middle of the track laid at y 64 along z 0.
     */
    static class_549 spawn(int type, double x) { class_549 c = new class_549(type); c.method_1340(x, 64.5, 0.5); world.spawn(c); return c; }
    static void click(class_549 cart, class_31 held, boolean sneak) {
        // The player stands one block past the cart in z and holds the given stack in hotbar slot
        // 0, so the interaction sees exactly this item and sneak state.
        player.method_1340(cart.field_1600, 64.5, cart.field_1602 + 1); player.sneaking = sneak; player.field_519.main[0] = held;
        // Messages are printed and then cleared so each click reports only its own.
        cart.method_1323(player); for (String m : player.messages) System.out.println("  message: " + m);
        player.messages.clear();
    }
    /**
     * Collects every item entity in the world, so drops from earlier steps stay in the list.
     */
    static String drops() { return world.field_198.stream().filter(o -> o instanceof ItemEntity).map(o -> ((ItemEntity) o).stack.field_751 + " chain").toList().toString(); }

    /**
     * Builds a client world holding copies of the engine and first cart with the same entity ids,
     * which is how synced state finds its cart; the singleplayer world then acts as the server.
     */
    static void dedicated(class_549 engine, class_549 first) {
        var mc = (Minecraft) FabricLoader.getInstance().getGameInstance(); class_18 client = new class_18(true, 0, new HashMap<>());
        class_54 serverPlayer = new class_54(); class_40 clientPlayer = new class_40(); world.spawn(serverPlayer); client.spawn(clientPlayer);
        class_549 clientEngine = new class_549(2), clientFirst = new class_549(0); clientEngine.field_1591 = engine.field_1591; clientFirst.field_1591 = first.field_1591; client.spawn(clientEngine); client.spawn(clientFirst);
        // PacketHelper's two static endpoints carry packets between the server player and the
        // client player; the environment switch makes the mod behave as on a dedicated server
        // until it is switched back.
        mc.world = client; mc.player = clientPlayer; PacketHelper.server = serverPlayer; PacketHelper.client = clientPlayer; FabricLoader.getInstance().setEnvironment(EnvType.SERVER, mc);
        // Five ticks because state goes out on every fifth tick; fewer would leave the client
        // copies unsynced.
        for (int t = 0; t < 5; t++) world.method_227();
        System.out.println("dedicated server sync: client engine fuel " + BEngine.fuel(clientEngine) + ", direction " + BEngine.direction(clientEngine) + ", linked to " + Beta.data(clientEngine).method_1027("mcrRemoteLinkA") + "; client cart managed " + Beta.data(clientFirst).method_1035("mcrRemoteManaged"));
        // Both players ride the matching cart, then key 57 is pressed on the client; the print
        // shows whether the dismount reached the server.
        serverPlayer.method_1376(first); clientPlayer.method_1376(clientFirst); clientPlayer.method_136(57, true);
        System.out.println("space pressed while riding: server player riding " + (serverPlayer.field_1595 != null) + ", client player riding " + (clientPlayer.field_1595 != null));
        // Calls method_1386 on the server player, then restores the client environment, the
        // singleplayer world and player, and clears the server endpoint so the rest of main runs
        // as before.
        serverPlayer.method_1386(); FabricLoader.getInstance().setEnvironment(EnvType.CLIENT, mc); mc.world = world; mc.player = player; PacketHelper.server = null;
    }

    public static void main(String[] args) throws Exception {
        // launch must run first, since BetaMod's block, item and recipes are read straight after
        // it.
        var mc = new Minecraft(); FabricLoader.getInstance().launch(EnvType.CLIENT, mc);
        System.out.println("loaded " + FabricLoader.getInstance().getAllMods().iterator().next().id + ": coal block id " + BetaMod.coalBlock.id + ", chain item id " + BetaMod.chain.field_461 + ", " + CraftingRegistry.recipes.size() + " recipes");
        mc.world = world; mc.player = player; world.spawn(player);
        // Track layout: a straight run over x 0 to 20, a corner piece at x 21, a run along z 1 to
        // 6, a rising piece at z 7 and a last run one block higher at z 8 to 12.
        for (int x = 0; x <= 20; x++) rail(x, 64, 0, 1);
        rail(21, 64, 0, 7);
        for (int z = 1; z <= 6; z++) rail(21, 64, z, 0);
        rail(21, 64, 7, 5);
        for (int z = 8; z <= 12; z++) rail(21, 65, z, 0);
        // The 1.6 block gaps between the three carts match the spacing the train keeps once
        // running.
        class_549 engine = spawn(2, 5.5), first = spawn(0, 3.9), second = spawn(1, 2.3);
        // Four chains go in hand and each later click passes the same stack along; each link
        // spends one, so two remain after both links.
        System.out.println("link engine and first cart:"); click(engine, new class_31(BetaMod.chain, 4), false); click(first, player.field_519.main[0], false);
        System.out.println("link first and second cart:"); click(first, player.field_519.main[0], false); click(second, player.field_519.main[0], false);
        System.out.println("  chains left in hand: " + player.field_519.main[0].field_751);
        // Coal adds 3600 fuel and the lava bucket 40000, so fuel reads 43600, and the bucket comes
        // back empty.
        System.out.println("refuel with coal and with a lava bucket:"); click(engine, new class_31(class_124.field_476, 1), false); click(engine, new class_31(class_124.field_451, 1), false);
        System.out.println("  fuel " + BEngine.fuel(engine) + ", in hand item " + player.field_519.main[0].field_753 + " (the empty bucket)");
        // Clicking with an empty hand opens the control screen.
        System.out.println("open the control GUI:"); click(engine, null, false);
        mc.screen.render(0); System.out.println("  screen: " + mc.textRenderer.lines);
        // Button 2 is forward and sets direction to 1.
        mc.screen.click(2); System.out.println("pressed forward: direction " + BEngine.direction(engine));
        for (int t = 1; t <= 80; t++) {
            world.method_227();
            // One line every tenth tick, eight lines over the 80 ticks.
            if (t % 10 == 0) System.out.printf("tick %2d engine (%.2f, %.2f, %.2f) carts (%.2f, %.2f) (%.2f, %.2f) speed %.3f fuel %d%n", t, engine.field_1600, engine.field_1601, engine.field_1602, first.field_1600, first.field_1602, second.field_1600, second.field_1602, Beta.data(engine).method_1030("mcrSpeed"), BEngine.fuel(engine));
        }
        // The camera sits over the midpoint between the engine and the last cart so the whole
        // train is in view.
        mc.openWindow(256); mc.renderFrame(0, (engine.field_1600 + second.field_1600) / 2, engine.field_1601, (engine.field_1602 + second.field_1602) / 2);
        mc.saveFrame(new java.io.File("target/frame.png")); System.out.println("rendered a frame from above the train: target/frame.png, block ids drawn " + mc.cartRenderer.blocks.drawn.stream().map(b -> b.id).toList() + " (62 the lit furnace, 54 the chest)");
        // Runs against the train as the 80 ticks left it.
        dedicated(engine, first);
        // mc.world and the player must follow the reloaded world, or later calls would act on the
        // old one.
        world = world.saveAndReload(); mc.world = world; world.spawn(player);
        // The id saved with the cart finds the engine's new object in the reloaded world.
        class_549 reloaded = Beta.find(world, Beta.id(engine));
        System.out.println("saved and reloaded: " + BGraph.get(world).edges().size() + " links, engine fuel " + BEngine.fuel(reloaded) + ", direction " + BEngine.direction(reloaded));
        // Breaking the last cart removes its link and drops one chain.
        class_549 last = Beta.find(world, Beta.id(second)); last.method_1386();
        System.out.println("broke the last cart; dropped: " + drops());
        // Shears while sneaking remove every link of the clicked cart; only the engine link is
        // left here, so links left should read 0 and a second chain drop appears.
        System.out.println("unlink with shears while sneaking:"); click(Beta.find(world, Beta.id(first)), new class_31(class_124.field_458, 1), true);
        System.out.println("  links left " + BGraph.get(world).edges().size() + ", dropped: " + drops());
    }
}
