// A level on the stand-in host with the mod loaded as Forge loads it, a player and helpers to lay track.
package de.obnevio.minecartrevival;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.entity.vehicle.MinecartFurnace;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BaseRailBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.RailShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.javafmlmod.FMLModLoader;

/**
 * The static block loads the mod once per JVM for the client side, so all TestWorlds and test
 * classes share it, while each instance has its own level and player.
 */
final class TestWorld {
    static { try { FMLModLoader.load(Dist.CLIENT); } catch (Exception e) { throw new RuntimeException(e); } }
    final ServerLevel level = new ServerLevel();
    final ServerPlayer player = new ServerPlayer();
    final Minecraft mc = Minecraft.m_91087_();

    TestWorld() {
        level.m_7967_(player);
        // Points the client at a ClientLevel made from this level with its own player, ties
        // f_91072_ to this world's server player and clears drawn, so chains counted by a test
        // start from zero.
        mc.f_91073_ = new ClientLevel(level); mc.f_91074_ = new Player(); mc.f_91074_.setLevel(mc.f_91073_); mc.f_91072_.server = player; mc.m_91289_().drawn.clear();
    }

    TestWorld rail(int x, int y, int z, RailShape shape) { return rail(x, y, z, Blocks.RAIL, shape); }
    TestWorld rail(int x, int y, int z, Block rail, RailShape shape) {
        // Each rail stands on stone placed one block below it.
        level.m_7731_(new BlockPos(x, y - 1, z), Blocks.STONE.m_49966_(), 3);
        level.m_7731_(new BlockPos(x, y, z), rail.m_49966_().m_61124_(BaseRailBlock.SHAPE, shape), 3);
        return this;
    }
    /**
     * Lays x0 to x1 inclusive at y 64 and z 0, so track(0, 10) gives 11 rails.
     */
    TestWorld track(int x0, int x1) { for (int x = x0; x <= x1; x++) rail(x, 64, 0, RailShape.EAST_WEST); return this; }

    <T extends AbstractMinecart> T cart(T cart, double x) { cart.m_6034_(x, 64.0625, 0.5); level.m_7967_(cart); return cart; }
    /**
     * Carts are placed at y 64.0625 and z 0.5, the middle of the z 0 track row; this one is
     * RIDEABLE, while engine places a MinecartFurnace.
     */
    AbstractMinecart cart(double x) { return cart(new AbstractMinecart(AbstractMinecart.Type.RIDEABLE), x); }
    MinecartFurnace engine(double x) { return cart(new MinecartFurnace(), x); }

    InteractionResult click(Entity target, Item item, int count) {
        // Stands the player 2 blocks from the target in z and overwrites the main-hand stack each
        // time, so whatever an earlier click left in hand is lost.
        player.m_6034_(target.m_20185_(), target.m_20186_(), target.m_20189_() + 2);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item, count));
        return player.m_36157_(target, InteractionHand.MAIN_HAND);
    }
    /**
     * Each step is one ServerLevel tick; n of 0 does nothing.
     */
    void tick(int n) { for (int i = 0; i < n; i++) level.tick(); }
}
