// Stand-in for Minecraft 1.20.1's AbstractMinecart: carts of a type that roll with their motion, ride, push and collide with carts.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;

public class AbstractMinecart extends Entity {
    public enum Type { RIDEABLE, CHEST, FURNACE, TNT, SPAWNER, HOPPER, COMMAND_BLOCK }
    private final Type type; private int hurtTime; private float damage;
    public AbstractMinecart(Type type) { this.type = type; width = 0.98F; height = 0.7F; }
    public Type m_6064_() { return type; }
    public int m_38176_() { return hurtTime; }
    public void m_38154_(int t) { hurtTime = t; }
    public float m_38169_() { return damage; }
    public void m_38109_(float d) { damage = d; }
    public boolean shouldDoRailFunctions() { return true; }
    public void m_6025_(int x, int y, int z, boolean powered) {}
    /**
     * Moves straight by its motion with no gravity or rail guidance, both of which Minecraft's
     * cart applies.
     */
    @Override public void tick() {
        m_6075_(); f_19854_ = m_20185_(); f_19855_ = m_20186_(); f_19856_ = m_20189_();
        m_6478_(MoverType.SELF, m_20184_()); m_20256_(m_20184_().m_82490_(0.96));
        var b = m_20191_(); var near = new net.minecraft.world.phys.AABB(b.minX - 0.2, b.minY, b.minZ - 0.2, b.maxX + 0.2, b.maxY, b.maxZ + 0.2);
        for (Entity e : m_9236_().entities()) if (e != this && e.m_20191_().intersects(near)) e.push(this);
    }
    /**
     * Only other carts count here; Minecraft's cart also collides with any collidable or pushable
     * entity that is not riding with it.
     */
    @Override public boolean canCollideWith(Entity other) { return other instanceof AbstractMinecart; }
    @Override public void push(Entity other) {
        var d = m_20182_().m_82546_(other.m_20182_()).m_82542_(1, 0, 1);
        if (d.m_82556_() < 1.0E-4) return;
        d = d.m_82541_().m_82490_(0.05);
        m_20256_(m_20184_().m_82549_(d)); other.m_20256_(other.m_20184_().m_82546_(d));
    }
    @Override public InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (type != Type.RIDEABLE || player.m_6144_()) return InteractionResult.PASS;
        player.m_20329_(this); return InteractionResult.SUCCESS;
    }
}
