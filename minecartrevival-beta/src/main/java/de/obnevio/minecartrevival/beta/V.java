package de.obnevio.minecartrevival.beta;

/**
 * Immutable 3D vector used by the beta code in place of the game's own vector.
 */
public final class V {
    /**
     * The fields are final and every operation returns a new V, so an instance can be shared
     * without being changed.
     */
    public final double x, y, z;

    public V(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public V add(V o) { return add(o.x, o.y, o.z); }
    public V add(double dx, double dy, double dz) { return new V(x + dx, y + dy, z + dz); }
    public V subtract(V o) { return add(-o.x, -o.y, -o.z); }
    public V scale(double s) { return multiply(s, s, s); }
    public V multiply(double mx, double my, double mz) { return new V(x * mx, y * my, z * mz); }
    /**
     * A vector too short to have a direction normalizes to zero rather than NaN.
     */
    public V normalize() { double l = length(); return l < 1.0E-4 ? new V(0, 0, 0) : scale(1.0 / l); }
    public double length() { return Math.sqrt(lengthSqr()); }
    public double lengthSqr() { return dot(this); }
    public double dot(V o) { return x * o.x + y * o.y + z * o.z; }
    public double distanceTo(V o) { return Math.sqrt(distanceToSqr(o)); }
    /**
     * This skips the square root, so compare it against a squared range, such as 16 for 4 blocks.
     */
    public double distanceToSqr(V o) { return subtract(o).lengthSqr(); }
}
