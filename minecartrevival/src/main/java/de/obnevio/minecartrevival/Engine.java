/*
 * Drives a train of coupled minecarts led by a furnace minecart as one rigid unit, one server tick
 * at a time. The lead cart's persistent tag holds fuel, requested direction, heading, speed,
 * moving sign and the rider flag. tick gets the ordered carts from TrainGraph and builds a target
 * speed from fuel, direction, the clear track ahead and each cart's segment cap. It then moves
 * every cart in steps of at most 0.15 blocks, keeping trailers 1.6 blocks apart along the rail,
 * and puts every cart back if any of them is blocked. Each tick in which the train moves costs one
 * fuel unit.
 */
package de.obnevio.minecartrevival;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.entity.vehicle.MinecartFurnace;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BaseRailBlock;
import net.minecraft.world.level.block.PoweredRailBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/** Grouped-train physics for furnace minecarts. */
public final class Engine {
    /**
     * Upper bound on stored fuel ticks: fuel() clamps reads to it and addFuel refuses any item
     * that would go past it.
     */
    public static final int CAPACITY = 72_000;

    public static CompoundTag data(AbstractMinecart cart) {
        return cart.getPersistentData();
    }

    /**
     * Clamps to 0..CAPACITY, so a missing or negative entry reads as 0 and callers never see more
     * than CAPACITY.
     */
    public static int fuel(AbstractMinecart cart) {
        return Math.max(0, Math.min(CAPACITY, data(cart).m_128451_("mcrFuel")));
    }

    /**
     * Fuel ticks that one item adds; 0 marks a non-fuel item, which addFuel, the menu slot and
     * quick-move all use to reject it.
     */
    public static int burnTime(ItemStack stack) {
        if (stack.m_150930_(Items.f_42413_) || stack.m_150930_(Items.f_42414_)) return 3600;
        if (stack.m_150930_(Items.f_42200_)) return 32400;
        if (stack.m_150930_(Items.f_42448_)) return 40000;
        return 0;
    }

    /**
     * All or nothing: an item that would overflow adds nothing, e.g. at 70,000 a 3600-tick item
     * would make 73,600 > 72,000, so the method returns false and fuel is unchanged.
     */
    public static boolean addFuel(AbstractMinecart cart, ItemStack stack) {
        int ticks = burnTime(stack);
        if (ticks == 0 || fuel(cart) + ticks > CAPACITY) return false;
        data(cart).m_128405_("mcrFuel", fuel(cart) + ticks);
        return true;
    }

    /**
     * Clamped to -1, 0 or 1, the values EngineMenu writes as button minus one: reverse, stop or
     * forward.
     */
    public static int direction(AbstractMinecart cart) {
        return Math.max(-1, Math.min(1, data(cart).m_128451_("mcrDirection")));
    }

    /**
     * Saves the current position as the previous one, runs the entity's base tick, counts two cart
     * values down by one while they are above zero, then sets motion to a zero vector, so all
     * movement comes from tick.
     */
    public static void baseTick(AbstractMinecart cart) {
        cart.f_19854_ = cart.m_20185_();
        cart.f_19855_ = cart.m_20186_();
        cart.f_19856_ = cart.m_20189_();
        cart.m_6075_();
        if (cart.m_38176_() > 0) cart.m_38154_(cart.m_38176_() - 1);
        if (cart.m_38169_() > 0.0F) cart.m_38109_(cart.m_38169_() - 1.0F);
        cart.m_20256_(Vec3.f_82478_);
    }

    /**
     * Always horizontal; missing keys give a zero vector, which initialize treats as no heading
     * yet.
     */
    public static Vec3 heading(AbstractMinecart cart) {
        CompoundTag tag = data(cart);
        return new Vec3(tag.m_128459_("mcrHeadingX"), 0.0, tag.m_128459_("mcrHeadingZ"));
    }

    /**
     * Writes only while the stored heading's squared length is below 0.1, so calling it every tick
     * sets the heading once. The yaw vector is flattened and normalised, and +Z is used if it is
     * still too short.
     */
    public static void initialize(MinecartFurnace cart, Vec3 yawHeading) {
        if (heading(cart).m_82556_() < 0.1) {
            Vec3 h = yawHeading.m_82542_(1.0, 0.0, 1.0).m_82541_();
            if (h.m_82556_() < 0.1) h = new Vec3(0.0, 0.0, 1.0);
            setHeading(cart, h);
        }
    }

    public static void setHeading(AbstractMinecart cart, Vec3 heading) {
        data(cart).m_128347_("mcrHeadingX", heading.f_82479_);
        data(cart).m_128347_("mcrHeadingZ", heading.f_82481_);
    }

    /**
     * Height for the collision test of a move from one point to another: the destination y, raised
     * to the higher end of any segment at either point whose shape passes m_61745_.
     */
    private static double collisionY(ServerLevel level, AbstractMinecart cart, Vec3 from, Vec3 to) {
        double y = to.f_82480_;
        RailPath.Segment a = RailPath.at(level, cart, from);
        RailPath.Segment b = RailPath.at(level, cart, to);
        if (a != null && a.shape().m_61745_()) y = Math.max(y, Math.max(a.a().f_82480_, a.b().f_82480_));
        if (b != null && b.shape().m_61745_()) y = Math.max(y, Math.max(b.a().f_82480_, b.b().f_82480_));
        return y;
    }

    /**
     * Looks for a rail at the cart's block, else the block below. Keys of cart id plus packed
     * position make each rail act at most once per cart per tick, across all sub-steps and the
     * final pass. The key is recorded before shouldDoRailFunctions is checked, so a skipped rail
     * is also marked used.
     */
    private static void railFunctions(ServerLevel level, AbstractMinecart cart, Set<String> usedRails) {
        BlockPos p = BlockPos.m_274446_(cart.m_20182_());
        if (!(level.m_8055_(p).m_60734_() instanceof BaseRailBlock)) {
            p = p.m_7495_();
        }
        BlockState state = level.m_8055_(p);
        if (!(state.m_60734_() instanceof BaseRailBlock rail)) return;
        String key = cart.m_19879_() + ":" + p.m_121878_();
        if (!usedRails.add(key) || !cart.shouldDoRailFunctions()) return;
        rail.onMinecartPass(state, level, p, cart);
        // Activator rails also get the position and the state's PoweredRailBlock property passed
        // to the cart.
        if (rail instanceof PoweredRailBlock poweredRail && poweredRail.isActivatorRail()) cart.m_6025_(p.m_123341_(), p.m_123342_(), p.m_123343_(), state.m_61143_(PoweredRailBlock.f_55215_));
    }

    public static void tick(ServerLevel level, MinecartFurnace root) {
        initialize(root, Vec3.m_82498_(0.0F, root.m_146908_()));
        TrainGraph graph = TrainGraph.get(level);
        List<AbstractMinecart> carts = graph.ordered(root, level);
        // An empty train or a lead cart that is off the rail clears the stored speed and skips all
        // movement.
        if (carts.isEmpty()) { data(root).m_128347_("mcrSpeed", 0.0); return; }
        if (RailPath.at(level, root, root.m_20182_()) == null) { data(root).m_128347_("mcrSpeed", 0.0); return; }
        // Any non-spectator player riding any cart counts; the stop command below fires only on
        // the tick the last such rider leaves.
        boolean rider = carts.stream().flatMap(AbstractMinecart::m_20199_).anyMatch(e -> e instanceof Player p && !p.m_5833_());
        if (data(root).m_128471_("mcrHadRider") && !rider) data(root).m_128405_("mcrDirection", 0);
        data(root).m_128379_("mcrHadRider", rider);
        Set<String> usedRails = new HashSet<>();
        Vec3 axis = heading(root);
        int dir = direction(root);
        double speed = data(root).m_128459_("mcrSpeed");
        int moving = data(root).m_128451_("mcrMovingSign");
        // With no stored moving sign, the train takes the requested direction, or +1 when stopped.
        if (moving == 0) moving = dir == 0 ? 1 : dir;
        // 1.6 blocks per tick is the top speed, and it needs both a direction and fuel; otherwise
        // the train slows toward zero.
        double target = dir != 0 && fuel(root) > 0 ? 1.6 : 0.0;
        // stop fully before reversing
        if (dir != 0 && dir != moving && speed > 0.001) target = 0.0; else if (speed <= 0.001 && dir != 0) moving = dir;
        // Look-ahead is speed² / 0.12 + 2, at least 4: at 1.6 that is 2.56 / 0.12 + 2 ≈ 23.3
        // blocks.
        RailPath.Result ahead = RailPath.walk(level, root, root.m_20182_(), axis.m_82490_(moving), Math.max(4.0, speed * speed / 0.12 + 2.0));
        // With no limit from the walk, the cap is the speed that fits the clear distance less
        // 0.15; e.g. 10 blocks travelled gives sqrt(0.12 × 9.85) ≈ 1.09. A nonzero limit is used
        // as the cap directly.
        target = Math.min(target, ahead.limit() == 0.0 ? Math.sqrt(Math.max(0.0, 0.12 * (ahead.travelled() - 0.15))) : ahead.limit());
        for (int i = 0; i < carts.size(); i++) {
            AbstractMinecart cart = carts.get(i);
            RailPath.Segment seg = RailPath.at(level, cart, cart.m_20182_());
            // A cart off the rail zeroes the target and ends the cap checks.
            if (seg == null) { target = 0.0; break; }
            // each trailer takes its reference heading from the track 1.6 blocks per cart behind the leader
            Vec3 c = axis;
            if (i > 0) {
                // Track that ends before trailer i's spot, i × 1.6 blocks behind the leader, also
                // zeroes the target.
                RailPath.Result loco = RailPath.walk(level, root, root.m_20182_(), axis.m_82490_(-1.0), i * 1.6);
                if (loco.travelled() < i * 1.6 - 1e-05) { target = 0.0; break; }
                // The walk ran backwards, so the heading is flipped to point the way the train
                // faces before the segment cap is read.
                c = loco.heading().m_82490_(-1.0);
            }
            target = Math.min(target, seg.cap(c.m_82490_(moving)));
        }
        speed = RailPath.safeSpeed(speed, target);
        double moved = 0.0;
        boolean collisionStopped = false;
        // Splits the move into steps of 0.15 or less; speed 1.6 gives 11 steps, speed 0 gives
        // none.
        int substeps = (int) Math.ceil(speed / 0.15);
        // move the whole coupled train in one piece
        for (int i = 0; i < substeps; i++) {
            // The last step takes only the remainder, e.g. 1.6 - 1.5 = 0.1.
            double d = Math.min(0.15, speed - moved);
            // If the leader cannot go the full step, speed drops to 0 and the train stays where it
            // is this step.
            RailPath.Result lead = RailPath.walk(level, root, root.m_20182_(), axis.m_82490_(moving), d);
            if (lead.travelled() < d - 1e-05) { speed = 0.0; break; }
            // Heading at the leader's new spot in travel sense; trailer spots are found by walking
            // back from there.
            Vec3 dest = lead.heading().m_82490_(moving);
            List<Vec3> positions = new ArrayList<>();
            positions.add(lead.pos());
            boolean possible = true;
            for (int j = 1; j < carts.size(); j++) {
                RailPath.Result trail = RailPath.walk(level, root, lead.pos(), dest.m_82490_(-1.0), j * 1.6);
                if (trail.travelled() < j * 1.6 - 1e-05) { possible = false; break; }
                positions.add(trail.pos());
            }
            for (int j = 0; possible && j < carts.size(); j++) {
                AbstractMinecart cart = carts.get(j);
                Vec3 delta = positions.get(j).m_82546_(cart.m_20182_());
                // A move is refused if any cart would jump more than 3 blocks or its box collides,
                // either shifted by the full move at height y or only raised to y in place; only
                // the collision case counts as a collision stop.
                double y = collisionY(level, cart, cart.m_20182_(), positions.get(j));
                // reject implausibly long jumps
                if (delta.m_82553_() > 3.0) possible = false;
                else if (level.m_186434_(cart, cart.m_20191_().m_82386_(delta.f_82479_, y - cart.m_20186_(), delta.f_82481_)).iterator().hasNext() || level.m_186434_(cart, cart.m_20191_().m_82386_(0.0, y - cart.m_20186_(), 0.0)).iterator().hasNext()) { possible = false; collisionStopped = true; }
            }
            if (possible) {
                // Start positions are saved so a failed move can put back carts that have already
                // moved in this step.
                List<Vec3> old = carts.stream().map(AbstractMinecart::m_20182_).toList();
                boolean intendedMove = true;
                for (int j = 0; j < carts.size(); j++) {
                    AbstractMinecart cart = carts.get(j);
                    Vec3 p = positions.get(j);
                    Vec3 oldPos = cart.m_20182_();
                    Vec3 delta = p.m_82546_(oldPos);
                    double y = collisionY(level, cart, oldPos, p);
                    // move horizontally from the collision height
                    cart.m_6034_(oldPos.f_82479_, y, oldPos.f_82481_);
                    // The cart first moves by entity physics from the collision height, so blocks
                    // in the way cut the move short.
                    cart.m_6478_(MoverType.SELF, new Vec3(delta.f_82479_, 0.0, delta.f_82481_));
                    // accept it only if it actually reached the computed rail coordinate
                    if (Math.abs(cart.m_20185_() - p.f_82479_) > 0.001 || Math.abs(cart.m_20189_() - p.f_82481_) > 0.001) { intendedMove = false; break; }
                    // Snaps to the exact rail point, y included, once the horizontal move has
                    // reached it.
                    cart.m_6034_(p.f_82479_, p.f_82480_, p.f_82481_);
                    cart.m_20256_(Vec3.f_82478_);
                    // Yaw faces dest: atan2(-x, z) in degrees, so (0,0,1) gives 0° and (1,0,0)
                    // gives -90°.
                    cart.m_146922_((float) Math.toDegrees(Math.atan2(-dest.f_82479_, dest.f_82481_)));
                    cart.m_146926_(0.0F);
                    cart.f_19812_ = true;
                }
                // One blocked cart puts back the whole train, keeping the 1.6-block spacing
                // intact.
                if (!intendedMove) {
                    collisionStopped = true;
                    for (int j = 0; j < carts.size(); j++) carts.get(j).m_146884_(old.get(j));
                    speed = 0.0;
                    break;
                }
                for (AbstractMinecart cart : carts) railFunctions(level, cart, usedRails);
                // The next step continues along the new heading, so the train follows curves.
                axis = dest;
                moved += d;
            } else { speed = 0.0; break; }
        }
        // A collision clears the requested direction, so the train stays stopped until a new
        // command, and resets two fields on the lead cart.
        if (collisionStopped) { data(root).m_128405_("mcrDirection", 0); for (AbstractMinecart cart : carts) cart.m_20256_(Vec3.f_82478_); root.f_38545_ = 0.0; root.f_38546_ = 0.0; }
        // Covers carts that did not move this tick; the used-key set stops rails that already
        // fired from firing again.
        for (AbstractMinecart cart : carts) railFunctions(level, cart, usedRails);
        setHeading(root, axis);
        data(root).m_128347_("mcrSpeed", speed);
        data(root).m_128405_("mcrMovingSign", moving);
        // Fuel drops by one per tick of movement, whatever the speed.
        if (moved > 0.001 && fuel(root) > 0) data(root).m_128405_("mcrFuel", fuel(root) - 1);
    }
}
