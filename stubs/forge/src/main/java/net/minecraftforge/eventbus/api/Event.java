// Stand-in for Forge's Event: may be cancelled.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;
    /**
     * Any event can be cancelled here; Forge throws for events not marked cancelable.
     */
    public void setCanceled(boolean c) { canceled = c; }
    public boolean isCanceled() { return canceled; }
}
