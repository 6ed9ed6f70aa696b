/*
 * Maps rail blocks to straight segments and moves a point along them. at turns the rail block at a
 * point into a world-space segment. walk chains such segments end to end, advancing up to a
 * requested distance and keeping the lowest speed cap met on the way. safeSpeed steps a speed
 * toward a target.
 */
package de.obnevio.minecartrevival;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.level.block.BaseRailBlock;
import net.minecraft.world.level.block.state.properties.RailShape;
import net.minecraft.world.phys.Vec3;

/** Movement along connected rail segments. */
public final class RailPath {
    public record Segment(Vec3 a, Vec3 b, RailShape shape) {
        Vec3 delta() {
            return b.m_82546_(a);
        }

        double length() {
            return delta().m_82553_();
        }

        /**
         * Uphill travel on an ascending segment is capped at 0.5, curves at 0.75, and everything
         * else at 1.6. Example: ASCENDING_EAST has delta (1, 1, 0); moving east makes both y and
         * the dot product positive, giving 0.5, while moving west gives 1.6.
         */
        double cap(Vec3 travel) {
            if (shape.m_61745_()) {
                return delta().f_82480_ * delta().m_82526_(travel) > 0 ? 0.5 : 1.6;
            }
            return switch (shape) {
                case NORTH_EAST, NORTH_WEST, SOUTH_EAST, SOUTH_WEST ->
                        0.75;
                default -> 1.6;
            };
        }
    }

    public record Result(Vec3 pos, Vec3 heading, double travelled, double limit) {}

    /**
     * Checks the block holding pos, then the one below, then the one above, skipping unloaded
     * blocks and non-rails; null means none of the three holds a rail.
     */
    public static Segment at(ServerLevel level, AbstractMinecart cart, Vec3 pos) {
        var anchor = BlockPos.m_274561_(pos.f_82479_, pos.f_82480_ + 0.1, pos.f_82481_);
        for (int dy : new int[]{0, -1, 1}) {
            var p = anchor.m_7918_(0, dy, 0);
            if (!level.m_46805_(p)) continue;
            var state = level.m_8055_(p);
            if (!(state.m_60734_() instanceof BaseRailBlock rail)) continue;
            var shape = rail.getRailDirection(state, level, p, cart);
            double y = p.m_123342_() + 0.0625d;
            Vec3 a;
            Vec3 b;
            // Ends are set in block-local x and z, 1/16 above the floor, then shifted into world
            // space; default treats any other shape as a straight north-south run.
            switch (shape) {
                case NORTH_EAST -> { a = new Vec3(0.5, y, 0); b = new Vec3(1, y, 0.5); }
                case NORTH_WEST -> { a = new Vec3(0.5, y, 0); b = new Vec3(0, y, 0.5); }
                case SOUTH_EAST -> { a = new Vec3(0.5, y, 1); b = new Vec3(1, y, 0.5); }
                case SOUTH_WEST -> { a = new Vec3(0.5, y, 1); b = new Vec3(0, y, 0.5); }
                case EAST_WEST -> { a = new Vec3(0, y, 0.5); b = new Vec3(1, y, 0.5); }
                case ASCENDING_EAST -> { a = new Vec3(0, y, 0.5); b = new Vec3(1, y + 1.0, 0.5); }
                case ASCENDING_WEST -> { a = new Vec3(0, y + 1.0, 0.5); b = new Vec3(1, y, 0.5); }
                case ASCENDING_NORTH -> { a = new Vec3(0.5, y + 1.0, 0); b = new Vec3(0.5, y, 1); }
                case ASCENDING_SOUTH -> { a = new Vec3(0.5, y, 0); b = new Vec3(0.5, y + 1.0, 1); }
                default -> { a = new Vec3(0.5, y, 0); b = new Vec3(0.5, y, 1); }
            }
            return new Segment(
                    a.m_82520_(p.m_123341_(), 0, p.m_123343_()),
                    b.m_82520_(p.m_123341_(), 0, p.m_123343_()),
                    shape);
        }
        return null;
    }

    /** Moves up to distance along connected rail segments, starting in the direction of heading. */
    public static Result walk(ServerLevel level, AbstractMinecart cart, Vec3 start, Vec3 heading, double distance) {
        var d = heading.m_82541_();
        // The tiny nudge along heading makes a point on a block boundary pick the rail it is about
        // to enter, with the un-nudged lookup as fallback.
        var segment = at(level, cart, start.m_82549_(d.m_82490_(1.0E-6)));
        if (segment == null) segment = at(level, cart, start);
        if (segment == null) return new Result(start, heading, 0, 0);
        var pos = start;
        var direction = heading;
        double done = 0;
        double limit = Double.POSITIVE_INFINITY;
        Boolean preferA = null;
        for (int i = 0; i < 160; i++) {
            double alignment = segment.delta().m_82526_(direction);
            // After the first segment, preferA decides the entry end. Before that, the sign of the
            // dot product decides, or the nearer end when heading is perpendicular.
            boolean forward = preferA != null ? preferA : Math.abs(alignment) > 1.0E-9 ? alignment > 0 : pos.m_82557_(segment.a) <= pos.m_82557_(segment.b);
            var entry = forward ? segment.a : segment.b;
            var exit = forward ? segment.b : segment.a;
            var travel = exit.m_82546_(entry).m_82541_();
            // Example: pos is 0.3 along an east-west segment and distance is 1.0; before is 0.3
            // and partial is 0.7, so pos reaches the exit with 0.3 left for the next segment.
            double before = Math.max(0, Math.min(segment.length(), pos.m_82546_(entry).m_82526_(travel)));
            double partial = Math.min(segment.length() - before, distance - done);
            pos = entry.m_82549_(travel.m_82490_(before + partial));
            done += partial;
            direction = travel;
            limit = Math.min(limit, segment.cap(travel));
            if (done >= distance - 1.0E-7) return new Result(pos, direction, done, limit);

            // A missing rail, or one with neither end within 0.02 of the exit, ends the walk with
            // limit 0.
            var next = at(level, cart, exit.m_82549_(travel.m_82490_(0.01)));
            if (next == null) return new Result(pos, direction, done, 0);
            boolean nextA = next.a.m_82554_(exit) < 0.02;
            boolean nextB = next.b.m_82554_(exit) < 0.02;
            if (!nextA && !nextB) return new Result(pos, direction, done, 0);
            preferA = nextA;
            pos = exit;
            segment = next;
        }
        // Reached only after 160 segments.
        return new Result(start, direction, 0, 0);
    }

    /** Steps current toward target, accelerating more gently than braking. */
    public static double safeSpeed(double current, double target) {
        // Example: 0.1 toward 0.2 gives 0.125, and 0.3 toward 0 gives 0.24.
        if (current < target) return Math.min(target, current + 0.025);
        return Math.max(target, current - 0.060);
    }
}
