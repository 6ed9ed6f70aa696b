/*
 * Drives a linked train from its root cart once per tick, keeping fuel, heading, throttle
 * direction, speed and moving sign as keys in the root's data tag. tick reads these keys, moves
 * every cart, then writes them back. BGraph supplies the carts in chain order. BRail.walk looks
 * ahead and places each follower 1.6 blocks behind the cart before it along the track, and
 * BRail.safeSpeed ramps speed toward a target. Movement is split into sub-steps of at most 0.15 so
 * each one is checked for blocking before any cart moves, and tick calls initialize first so a
 * heading exists before it is read.
 */
package de.obnevio.minecartrevival.beta;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_18;
import net.minecraft.class_31;
import net.minecraft.class_54;
import net.minecraft.class_549;
import net.minecraft.class_8;

public final class BEngine {
    /**
     * Fuel ceiling in ticks; 72,000 is exactly twenty coal (3,600 each) or one block plus eleven
     * coal.
     */
    public static final int CAPACITY = 72_000;

    public static class_8 data(class_549 c) { return Beta.data(c); }

    /**
     * The stored mcrFuel is clamped to 0..CAPACITY, so an out-of-range value reads as the nearest
     * bound.
     */
    public static int fuel(class_549 c) {
        return Math.max(0, Math.min(CAPACITY, data(c).method_1027("mcrFuel")));
    }

    /**
     * Null and any unlisted item give 0, which makes addFuel refuse them. The 32,400 entry is nine
     * times 3,600, matching the nine-item recipe in BetaMod. coalBlock stays null until its
     * registry event has run, hence the null check.
     */
    public static int burnTime(class_31 stack) {
        if (stack == null) return 0;
        if (stack.field_753 == class_124.field_476.field_461) return 3_600;
        if (BetaMod.coalBlock != null
                && stack.field_753 == new class_31(BetaMod.coalBlock).field_753) return 32_400;
        if (stack.field_753 == class_124.field_451.field_461) return 40_000;
        return 0;
    }

    /**
     * An item that does not fit whole is refused rather than partly used: at 70,000 fuel a 3,600
     * item would reach 73,600, which is over CAPACITY, so this returns false and nothing is
     * stored.
     */
    public static boolean addFuel(class_549 c, class_31 stack) {
        int bonus = burnTime(stack);
        if (bonus == 0 || fuel(c) + bonus > CAPACITY) return false;
        data(c).method_1015("mcrFuel", fuel(c) + bonus);
        return true;
    }

    /**
     * The value is clamped to -1, 0 or 1. With 0, tick's target speed is 0, so the train brakes.
     */
    public static int direction(class_549 c) { return Math.max(-1, Math.min(1, data(c).method_1027("mcrDirection"))); }

    public static void baseTick(class_549 c) { Beta.baseTick(c); }

    public static V heading(class_549 c) {
        class_8 d = data(c);
        return new V(d.method_1030("mcrHeadingX"), 0.0, d.method_1030("mcrHeadingZ"));
    }

    /**
     * A heading is set only when none is stored (squared length under 0.1). The look vector is
     * flattened, and if it was close to vertical the heading falls back to +Z.
     */
    public static void initialize(class_549 c, V look) {
        if (heading(c).lengthSqr() < 0.1) {
            V h = look.multiply(1.0, 0.0, 1.0).normalize();
            if (h.lengthSqr() < 0.1) h = new V(0.0, 0.0, 1.0);
            setHeading(c, h);
        }
    }

    public static void setHeading(class_549 c, V h) {
        data(c).method_1013("mcrHeadingX", h.x);
        data(c).method_1013("mcrHeadingZ", h.z);
    }

    /**
     * If the piece at either end rises, the height is lifted to that piece's higher endpoint, so
     * tick's box checks are made at the top of the slope.
     */
    private static double collisionY(class_18 l, class_549 c, V from, V to) {
        double y = to.y;
        BRail.Segment a = BRail.at(l, c, from), b = BRail.at(l, c, to);
        if (a != null && a.ascending()) y = Math.max(y, Math.max(a.a().y, a.b().y));
        if (b != null && b.ascending()) y = Math.max(y, Math.max(b.a().y, b.b().y));
        return y;
    }

    public static void tick(class_18 l, class_549 root) {
        // The vector built here from field_1606 is the inverse of the angle written back to
        // field_1606 in the move loop.
        initialize(root, new V(-Math.sin(Math.toRadians(root.field_1606)), 0.0,
                Math.cos(Math.toRadians(root.field_1606))));
        BGraph graph = BGraph.get(l);
        List<class_549> carts = graph.ordered(root, l);
        // An empty list means BGraph.ordered refused the chain (a loop, more than 8 carts, a cart
        // it cannot find, or root not at an end of the chain), so the train is halted.
        if (carts.isEmpty()) { data(root).method_1013("mcrSpeed", 0.0); return; }
        if (BRail.at(l, root, Beta.pos(root)) == null) { data(root).method_1013("mcrSpeed", 0.0); return; }
        boolean rider = carts.stream().anyMatch(c -> c.field_1594 instanceof class_54);
        // When the last rider has just left, the throttle is cleared so the train brakes to a
        // stop.
        if (data(root).method_1035("mcrHadRider") && !rider) data(root).method_1015("mcrDirection", 0);
        data(root).method_1021("mcrHadRider", rider);

        Set<UUID> seen = new HashSet<>();
        V axis = heading(root);
        int dir = direction(root);
        double speed = data(root).method_1030("mcrSpeed");
        int movingSign = data(root).method_1027("mcrMovingSign");
        // movingSign records which way along the heading the train actually rolls, while dir is
        // the way that was asked for.
        if (movingSign == 0) movingSign = dir == 0 ? 1 : dir;

        double target = dir != 0 && fuel(root) > 0 ? BRail.MAX_SPEED : 0.0;
        // Asking for the opposite way while still moving brakes to zero first. Only once speed is
        // at most 0.001 does movingSign flip to dir.
        if (dir != 0 && dir != movingSign && speed > 0.001) target = 0.0;
        else if (speed <= 0.001 && dir != 0) movingSign = dir;
        // The look-ahead covers about the braking distance, speed²/(2×0.06) at safeSpeed's 0.06
        // per tick, plus 2. At 1.6 that is 2.56/0.12 + 2 ≈ 23.3 blocks, and it is never less than
        // 4.
        BRail.Result ahead = BRail.walk(l, root, Beta.pos(root), axis.scale(movingSign),
                Math.max(4.0, speed * speed / 0.12 + 2.0));
        // A zero limit means the track ends within reach. The target then becomes the speed that
        // can still stop 0.15 short of the end: with 3.15 blocks left it is sqrt(0.12 × 3.0) =
        // 0.6.
        target = Math.min(target, ahead.limit() == 0.0 ? Math.sqrt(Math.max(0.0, 0.12 * (ahead.travelled() - 0.15))) : ahead.limit());
        for (int i = 0; i < carts.size(); i++) {
            class_549 c = carts.get(i);
            BRail.Segment s = BRail.at(l, c, Beta.pos(c));
            if (s == null) { target = 0.0; break; }
            V reference = axis;
            if (i > 0) {
                // Follower i needs i × 1.6 blocks of track behind the root, or the train halts.
                // Its reference direction is the track direction at that point, turned to face
                // forwards.
                BRail.Result r = BRail.walk(l, root, Beta.pos(root), axis.scale(-1.0), i * 1.6);
                if (r.travelled() < i * 1.6 - 1.0E-5) { target = 0.0; break; }
                reference = r.heading().scale(-1.0);
            }
            // The rail under each cart can only lower the target, for example to 0.5 on a climb.
            target = Math.min(target, s.cap(reference.scale(movingSign)));
        }
        speed = BRail.safeSpeed(speed, target);

        double travelled = 0.0;
        boolean collisionStop = false;
        // Speed 0.4 gives ceil(2.67) = 3 sub-steps of 0.15, 0.15 and 0.10.
        for (int substep = 0; substep < (int) Math.ceil(speed / 0.15); substep++) {
            double step = Math.min(0.15, speed - travelled);
            BRail.Result advance = BRail.walk(l, root, Beta.pos(root), axis.scale(movingSign), step);
            // If the track runs out partway through a step, the train stays where it is and stops.
            if (advance.travelled() < step - 1.0E-5) { speed = 0.0; break; }
            V nextAxis = advance.heading().scale(movingSign);
            List<V> destinations = new ArrayList<>();
            destinations.add(advance.pos());
            boolean clear = true;
            for (int i = 1; i < carts.size(); i++) {
                // Follower slots are measured back along the track from the root's new spot, so
                // cars follow the rails around curves.
                BRail.Result back = BRail.walk(l, root, advance.pos(), nextAxis.scale(-1.0), i * 1.6);
                if (back.travelled() < i * 1.6 - 1.0E-5) { clear = false; break; }
                destinations.add(back.pos());
            }
            for (int i = 0; clear && i < carts.size(); i++) {
                class_549 c = carts.get(i);
                V delta = destinations.get(i).subtract(Beta.pos(c));
                double y = collisionY(l, c, Beta.pos(c), destinations.get(i));
                // A move longer than 3 blocks refuses the step without flagging a collision stop.
                // A box hit flags one.
                if (delta.length() > 3.0) clear = false;
                else if (l.method_190(c, c.field_1610.method_98(delta.x, y - c.field_1601, delta.z)).iterator().hasNext()
                        || l.method_190(c, c.field_1610.method_98(0.0, y - c.field_1601, 0.0)).iterator().hasNext()) {
                    clear = false;
                    collisionStop = true;
                }
            }
            if (!clear) { speed = 0.0; break; }
            List<V> oldPositions = carts.stream().map(c -> Beta.pos(c)).toList();
            boolean moved = true;
            for (int i = 0; i < carts.size(); i++) {
                class_549 c = carts.get(i);
                V dest = destinations.get(i), old = Beta.pos(c);
                V delta = dest.subtract(old);
                double y = collisionY(l, c, old, dest);
                // Each cart is set at its old x/z and the lifted height, then moved horizontally.
                // If field_1600 or field_1602, the coordinates Beta.pos reads, end more than 0.001
                // off the destination, the move was blocked.
                c.method_1340(old.x, y, old.z);
                c.method_1371(delta.x, 0.0, delta.z);
                if (Math.abs(c.field_1600 - dest.x) > 0.001 || Math.abs(c.field_1602 - dest.z) > 0.001) {
                    moved = false;
                    break;
                }
                c.method_1340(dest.x, dest.y, dest.z);
                Beta.zero(c);
                c.field_1606 = (float) Math.toDegrees(Math.atan2(-nextAxis.x, nextAxis.z));
                c.field_1607 = 0.0f;
                c.field_1627 = true;
            }
            if (!moved) {
                collisionStop = true;
                // Every cart is put back, including those already moved in this sub-step, so the
                // train never ends split between old and new spots.
                for (int i = 0; i < carts.size(); i++) carts.get(i).method_1340(oldPositions.get(i).x, oldPositions.get(i).y, oldPositions.get(i).z);
                speed = 0.0;
                break;
            }
            axis = nextAxis;
            travelled += step;
        }
        // A collision also clears the throttle, so motion resumes only after a new direction is
        // stored.
        if (collisionStop) {
            data(root).method_1015("mcrDirection", 0);
            for (class_549 c : carts) Beta.zero(c);
            root.field_2277 = 0.0;
            root.field_2278 = 0.0;
        }
        setHeading(root, axis);
        data(root).method_1013("mcrSpeed", speed);
        data(root).method_1015("mcrMovingSign", movingSign);
        // One unit of fuel is used per tick that actually moved, so a full CAPACITY lasts 72,000
        // moving ticks.
        if (travelled > 0.001 && fuel(root) > 0) data(root).method_1015("mcrFuel", fuel(root) - 1);
    }
}
