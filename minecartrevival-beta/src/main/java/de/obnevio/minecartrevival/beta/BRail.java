/*
 * Turns rail blocks into straight pieces with two endpoints and walks along them. at maps a
 * position to the piece under it. walk chains pieces end to end for a given distance and reports
 * the end point, the final direction, the distance covered and the lowest speed cap seen.
 * safeSpeed ramps speed toward a target, and BEngine uses walk both to look ahead and to space
 * followers behind the root.
 */
package de.obnevio.minecartrevival.beta;

import net.minecraft.class_16;
import net.minecraft.class_17;
import net.minecraft.class_18;
import net.minecraft.class_549;

public final class BRail {
    public static final double MAX_SPEED = 1.6;

    public record Segment(V a, V b, int shape) {
        V delta() { return b.subtract(a); }
        double length() { return delta().length(); }
        /**
         * Shapes 2 to 5 rise one block across the piece. Shapes 6 to 9 join the middles of two
         * neighbouring block sides.
         */
        boolean ascending() { return shape >= 2 && shape <= 5; }
        double cap(V travel) {
            // Travel whose sign agrees with the rise is climbing and is capped at 0.5, while
            // descending is not capped. Corner shapes 6 and up are capped at 0.75.
            if (ascending()) return delta().y * delta().dot(travel) > 0.0 ? 0.5 : MAX_SPEED;
            if (shape >= 6) return 0.75;
            return MAX_SPEED;
        }
    }

    public record Result(V pos, V heading, double travelled, double limit) {}

    public static Segment at(class_18 w, class_549 cart, V p) {
        // The 0.1 lift lets a point slightly below a block's level still count as that block.
        int x = (int) Math.floor(p.x), y = (int) Math.floor(p.y + 0.1), z = (int) Math.floor(p.z);
        if (!w.method_155(x, 0, z, x, 127, z)) return null;
        // The search tries the same level, then one below, then one above, and returns the first
        // rail it finds.
        for (int dy : new int[] { 0, -1, 1 }) {
            int yy = y + dy;
            if (yy < 0 || yy > 127) continue;
            int id = w.method_1776(x, yy, z);
            if (!class_16.method_1107(id)) continue;
            int shape = w.method_1778(x, yy, z);
            // For rails whose method_1108 is true, only the low three bits are kept as the shape,
            // so shapes 8 and 9 come only from other rails.
            if (((class_16) class_17.field_1937[id]).method_1108()) shape &= 7;
            double h = yy + 0.5;
            V a, b;
            switch (shape) {
                case 1 -> { a = new V(0, h, 0.5); b = new V(1, h, 0.5); }
                case 2 -> { a = new V(0, h, 0.5); b = new V(1, h + 1, 0.5); }
                case 3 -> { a = new V(0, h + 1, 0.5); b = new V(1, h, 0.5); }
                case 4 -> { a = new V(0.5, h + 1, 0); b = new V(0.5, h, 1); }
                case 5 -> { a = new V(0.5, h, 0); b = new V(0.5, h + 1, 1); }
                case 6 -> { a = new V(0.5, h, 1); b = new V(1, h, 0.5); }
                case 7 -> { a = new V(0.5, h, 1); b = new V(0, h, 0.5); }
                case 8 -> { a = new V(0.5, h, 0); b = new V(0, h, 0.5); }
                case 9 -> { a = new V(0.5, h, 0); b = new V(1, h, 0.5); }
                default -> { a = new V(0.5, h, 0); b = new V(0.5, h, 1); }
            }
            return new Segment(a.add(x, 0, z), b.add(x, 0, z), shape);
        }
        return null;
    }

    public static Result walk(class_18 l, class_549 c, V p, V heading, double distance) {
        // The nudge along the heading makes a point sitting exactly on a joint pick the piece
        // ahead.
        Segment seg = at(l, c, p.add(heading.normalize().scale(1.0E-6)));
        if (seg == null) seg = at(l, c, p);
        if (seg == null) return new Result(p, heading, 0, 0);
        V start = p;
        double done = 0, limit = Double.POSITIVE_INFINITY;
        Boolean entryForwards = null;
        for (int guard = 0; guard < 160; guard++) {
            double alignment = seg.delta().dot(heading);
            // On the first piece, direction follows the sign of the heading along it, or the
            // nearer endpoint if the two are perpendicular. Later pieces are entered from the end
            // they share with the previous one.
            boolean forwards = entryForwards != null ? entryForwards : Math.abs(alignment) > 1.0E-9 ? alignment > 0 : p.distanceToSqr(seg.a) <= p.distanceToSqr(seg.b);
            V from = forwards ? seg.a : seg.b, to = forwards ? seg.b : seg.a;
            V dir = to.subtract(from).normalize();
            double progress = Math.max(0, Math.min(seg.length(), p.subtract(from).dot(dir)));
            double room = seg.length() - progress, step = Math.min(room, distance - done);
            p = from.add(dir.scale(progress + step));
            done += step;
            heading = dir;
            limit = Math.min(limit, seg.cap(dir));
            if (done >= distance - 1.0E-7) return new Result(p, heading, done, limit);
            // A limit of 0 marks a dead end (no rail beyond, or one not joined within 0.02), which
            // tick reads as end of track.
            Segment next = at(l, c, to.add(dir.scale(0.01)));
            if (next == null) return new Result(p, heading, done, 0);
            boolean entersA = next.a.distanceTo(to) < 0.02, entersB = next.b.distanceTo(to) < 0.02;
            if (!entersA && !entersB) return new Result(p, heading, done, 0);
            entryForwards = entersA;
            seg = next;
            p = to;
        }
        // After 160 pieces the walk reports no progress from the start.
        return new Result(start, heading, 0, 0);
    }

    public static double safeSpeed(double speed, double target) {
        // Accelerates by at most 0.025 and brakes by at most 0.06 per call, never passing the
        // target. From 0 to MAX_SPEED takes 64 calls.
        return speed < target ? Math.min(target, speed + 0.025) : Math.max(target, speed - 0.06);
    }
}
