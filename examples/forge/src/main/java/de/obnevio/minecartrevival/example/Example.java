// Example start of the Forge mod: loads it as Forge does and plays a short session on the stand-in host.
package de.obnevio.minecartrevival.example;

import de.obnevio.minecartrevival.Engine;
import de.obnevio.minecartrevival.TrainGraph;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.entity.vehicle.MinecartFurnace;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BaseRailBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.RailShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.javafmlmod.FMLModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Drives one scripted session on the Forge side in order: load, lay track, link and fuel a
 * three-cart train, use the engine menu, run 80 ticks, render, reload and take the train apart.
 */
public final class Example {
    /**
     * The level acts as the server world; the client level below wraps this same object.
     */
    static final ServerLevel level = new ServerLevel();
    /**
     * The server player used for every click, menu action and position below.
     */
    static final ServerPlayer player = new ServerPlayer();

    /**
     * Each rail gets a stone block below it, and its shape is set through the rail's SHAPE
     * property.
     */
    static void rail(int x, int y, int z, RailShape shape) { level.m_7731_(new BlockPos(x, y - 1, z), Blocks.STONE.m_49966_(), 3); level.m_7731_(new BlockPos(x, y, z), Blocks.RAIL.m_49966_().m_61124_(BaseRailBlock.SHAPE, shape), 3); }
    /**
     * Generic so each caller keeps the concrete cart type it passed in.
     */
    static <T extends AbstractMinecart> T spawn(T cart, double x) { cart.m_6034_(x, 64.0625, 0.5); level.m_7967_(cart); return cart; }
    static void click(Entity target, Item item, boolean sneak) {
        // The player stands one block past the target in z so the interaction happens within
        // reach.
        player.m_6034_(target.m_20185_(), 64, target.m_20189_() + 1); player.m_20260_(sneak);
        // Each click gets a fresh stack of one item, so no chain or coal count runs down across
        // clicks here.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item, 1)); player.m_36157_(target, InteractionHand.MAIN_HAND);
        for (String m : player.messages) System.out.println("  chat: " + m);
        // Cleared so each click prints only its own chat lines.
        player.messages.clear();
    }

    public static void main(String[] args) throws Exception {
        // Loading for the client side registers the engine menu type that the next line looks up.
        FMLModLoader.load(Dist.CLIENT);
        System.out.println("loaded: menu type minecartrevival:engine = " + (ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation("minecartrevival", "engine")) != null));
        // The client Minecraft gets a ClientLevel over the same server level and a client Player
        // set into it; f_91072_.server points at the server player so client actions reach it.
        var mc = Minecraft.m_91087_(); mc.f_91073_ = new ClientLevel(level); mc.f_91074_ = new Player(); mc.f_91074_.setLevel(mc.f_91073_); mc.f_91072_.server = player;
        level.m_7967_(player);
        // A straight run east, a curve to the south, a climb one block up, then the end of the track.
        for (int x = 0; x <= 20; x++) rail(x, 64, 0, RailShape.EAST_WEST);
        rail(21, 64, 0, RailShape.SOUTH_WEST);
        for (int z = 1; z <= 6; z++) rail(21, 64, z, RailShape.NORTH_SOUTH);
        // The ascending piece lifts the track by one block, so the last run sits at y 65.
        rail(21, 64, 7, RailShape.ASCENDING_SOUTH);
        for (int z = 8; z <= 12; z++) rail(21, 65, z, RailShape.NORTH_SOUTH);
        // An engine, a rideable cart and a chest cart, 1.6 blocks apart.
        var engine = spawn(new MinecartFurnace(), 5.5); var first = spawn(new AbstractMinecart(AbstractMinecart.Type.RIDEABLE), 3.9); var second = spawn(new AbstractMinecart(AbstractMinecart.Type.CHEST), 2.3);
        // Each link takes two chain clicks: the first selects a cart, the second links it to the
        // next one.
        System.out.println("link engine and first cart:"); click(engine, Items.f_42026_, false); click(first, Items.f_42026_, false);
        System.out.println("link first and second cart:"); click(first, Items.f_42026_, false); click(second, Items.f_42026_, false);
        System.out.println("refuel with coal:"); click(engine, Items.f_42413_, false);
        System.out.println("  fuel " + Engine.fuel(engine));
        // Clicking with a stick opens the engine menu.
        System.out.println("open the engine menu and put two coal in its slot:"); click(engine, Items.STICK, false);
        // The menu's first slot is filled from outside the screen and one level tick follows, so
        // whatever the menu does with the coal has run before the screen is drawn.
        var menu = player.f_36096_; menu.f_38839_.get(0).m_5852_(new ItemStack(Items.f_42413_, 2)); level.tick();
        // This GuiGraphics records the text drawn into it, which the next line prints.
        var screen = (AbstractContainerScreen<?>) mc.f_91080_; var g = new GuiGraphics(); screen.m_88315_(g, 0, 0, 0);
        System.out.println("  screen: " + g.texts);
        // Presses the third button; its label and the resulting direction are printed.
        screen.buttons.get(2).m_5691_();
        System.out.println("pressed " + screen.buttons.get(2).message + ": direction " + Engine.direction(engine));
        // The container is closed and the screen cleared so the 80 ticks run with no menu open.
        player.m_6915_(); mc.f_91080_ = null;
        for (int t = 1; t <= 80; t++) {
            level.tick();
            if (t % 10 == 0) System.out.printf("tick %3d engine %s cart %s cart %s speed %.3f fuel %d%n", t, engine.m_20182_(), first.m_20182_(), second.m_20182_(), Engine.data(engine).m_128459_("mcrSpeed"), Engine.fuel(engine));
        }
        // The client player is moved to the server player's position before the frame is drawn.
        mc.f_91074_.m_146884_(player.m_20182_()); mc.renderFrame(0); System.out.println("frame seen from " + player.m_20182_() + ": " + mc.m_91289_().drawn.size() + " chains drawn");
        var edges = TrainGraph.get(level).edges(); var drawn = mc.m_91289_().drawn;
        // Pairs the i-th drawn chain with the i-th graph edge; a chain's length is read as the y
        // scale of its pose.
        for (int i = 0; i < drawn.size(); i++) System.out.println("  chain " + String.format("%.2f", drawn.get(i).pose().getScale(new org.joml.Vector3f()).y) + " long between the carts at " + level.m_8791_(edges.get(i).a()).m_20182_() + " and " + level.m_8791_(edges.get(i).b()).m_20182_() + ", light " + drawn.get(i).light());
        // saveAndReload works on the level in place here, so engine, first and second stay usable
        // after it.
        level.saveAndReload(); System.out.println("saved and reloaded: " + TrainGraph.get(level).edges().size() + " links");
        // Killing the last cart should drop a chain for its link.
        second.m_6074_(); System.out.println("killed the last cart; dropped: " + level.entities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).m_32055_().toString()).toList());
        // Sneaking with shears on first removes its remaining link.
        System.out.println("unlink with shears while sneaking:"); click(first, Items.f_42574_, true);
        System.out.println("  links left " + TrainGraph.get(level).edges().size() + ", dropped: " + level.entities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).m_32055_().toString()).toList());
    }
}
