// Stand-in for Minecraft 1.20.1's Entity: position, rotation, box, riders, removal with a reason, and a move that stops at solid blocks and colliding entities.
package net.minecraft.world.entity;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int nextId;
    public enum RemovalReason {
        KILLED(true), DISCARDED(true), UNLOADED_TO_CHUNK(false), CHANGED_DIMENSION(false);
        private final boolean destroy;
        RemovalReason(boolean destroy) { this.destroy = destroy; }
        public boolean m_146965_() { return destroy; }
    }
    private final int id = ++nextId; private final UUID uuid = UUID.randomUUID();
    private Level level; private Vec3 position = Vec3.f_82478_, motion = Vec3.f_82478_;
    private float yRot, xRot; private boolean shift; private RemovalReason removal;
    private final CompoundTag persistent = new CompoundTag();
    private final List<Entity> passengers = new ArrayList<>(); private Entity vehicle;
    protected float width = 0.6F, height = 1.8F;
    public double f_19854_, f_19855_, f_19856_;
    public boolean f_19812_;
    public Level m_9236_() { return level; }
    public void setLevel(Level l) { level = l; }
    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    public CompoundTag getPersistentData() { return persistent; }
    public Vec3 m_20182_() { return position; }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public void m_6034_(double x, double y, double z) { position = new Vec3(x, y, z); }
    public void m_146884_(Vec3 p) { position = p; }
    public Vec3 m_20318_(float partial) { return new Vec3(f_19854_, f_19855_, f_19856_).m_165921_(position, partial); }
    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 v) { motion = v; }
    public float m_146908_() { return yRot; }
    public void m_146922_(float r) { yRot = r; }
    public void m_146926_(float r) { xRot = r; }
    public Vec3 m_20154_() { return Vec3.m_82498_(xRot, yRot); }
    public boolean m_6144_() { return shift; }
    public void m_20260_(boolean s) { shift = s; }
    public boolean m_5833_() { return false; }
    public AABB m_20191_() { double w = width / 2; return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + height, m_20189_() + w); }
    public double m_20280_(Entity o) { return position.m_82557_(o.position); }
    public Entity m_20202_() { return vehicle; }
    public Entity m_20201_() { Entity e = this; while (e.vehicle != null) e = e.vehicle; return e; }
    public Stream<Entity> m_20199_() { return Stream.concat(Stream.of(this), passengers.stream().flatMap(Entity::m_20199_)); }
    /**
     * Always succeeds, with none of the real riding checks.
     */
    public boolean m_20329_(Entity v) { m_8127_(); vehicle = v; v.passengers.add(this); return true; }
    public void m_8127_() { if (vehicle != null) vehicle.passengers.remove(this); vehicle = null; }
    /**
     * Always false here, where the real check allows entities that can be collided with.
     */
    public boolean canCollideWith(Entity other) { return false; }
    public void push(Entity other) {}
    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public void m_6075_() {}
    public void tick() { m_6075_(); }
    /**
     * Moves on Y, X, then Z; a blocked axis loses its whole step, where the real method moves up
     * to contact; the mover type is ignored.
     */
    public void m_6478_(MoverType type, Vec3 d) {
        double[] step = {d.f_82479_, d.f_82480_, d.f_82481_};
        for (int axis : new int[]{1, 0, 2}) {
            Vec3 delta = new Vec3(axis == 0 ? step[0] : 0, axis == 1 ? step[1] : 0, axis == 2 ? step[2] : 0);
            AABB box = m_20191_().m_82386_(delta.f_82479_, delta.f_82480_, delta.f_82481_);
            boolean blocked = !level.m_186434_(this, box).isEmpty() || level.entities().stream().anyMatch(e -> e != this && e.vehicle != this && canCollideWith(e) && e.m_20191_().intersects(box) && !e.m_20191_().intersects(m_20191_()));
            if (!blocked) position = position.m_82549_(delta);
        }
    }
    /**
     * Spawns even an empty stack, with no pickup delay; the real method returns null for an empty
     * one.
     */
    public ItemEntity m_19983_(ItemStack stack) { ItemEntity item = new ItemEntity(stack); item.m_146884_(position); level.m_7967_(item); return item; }
    public RemovalReason m_146911_() { return removal; }
    public boolean m_213877_() { return removal != null; }
    public boolean m_6084_() { return removal == null; }
    public void m_142687_(RemovalReason reason) { removal = reason; passengers.forEach(p -> p.vehicle = null); passengers.clear(); level.removeEntity(this); }
    public void m_6074_() { m_142687_(RemovalReason.KILLED); }
    /**
     * Only removes this entity; no copy is made in the destination.
     */
    public Entity m_5489_(ServerLevel destination) { m_142687_(RemovalReason.CHANGED_DIMENSION); return this; }
}
