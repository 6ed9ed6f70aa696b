// Stand-in for Minecraft 1.20.1's MinecartFurnace: burns its vanilla fuel while pushed, lit while it has fuel.
package net.minecraft.world.entity.vehicle;

public class MinecartFurnace extends AbstractMinecart {
    private int f_38548_;
    public double f_38545_, f_38546_;
    private boolean lit;
    public MinecartFurnace() { super(Type.FURNACE); }
    protected void m_38576_(boolean charged) { lit = charged; }
    public boolean m_38577_() { return lit; }
    @Override public void tick() {
        if (f_38548_ > 0) f_38548_--;
        if (f_38548_ <= 0) { f_38545_ = 0; f_38546_ = 0; }
        m_38576_(f_38548_ > 0);
        m_20256_(m_20184_().m_82520_(f_38545_ * 0.01, 0, f_38546_ * 0.01));
        super.tick();
    }
}
