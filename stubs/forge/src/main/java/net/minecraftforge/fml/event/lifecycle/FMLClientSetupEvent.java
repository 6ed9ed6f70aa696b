// Stand-in for Forge's FMLClientSetupEvent: work enqueued here runs on the main thread after the event.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    public final List<Runnable> work = new ArrayList<>();
    /**
     * Returns nothing; Forge returns a CompletableFuture.
     */
    public void enqueueWork(Runnable r) { work.add(r); }
}
