// Stand-in for Forge's TickEvent: the level tick, before and after the entities.
package net.minecraftforge.event;

import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {
    public enum Phase { START, END }
    public final Phase phase;
    TickEvent(Phase phase) { this.phase = phase; }
    /**
     * Forge's tick events also carry a logical side; these do not.
     */
    public static class LevelTickEvent extends TickEvent { public final Level level; public LevelTickEvent(Phase phase, Level level) { super(phase); this.level = level; } }
}
