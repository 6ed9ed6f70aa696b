// Stand-in for Forge's FMLJavaModLoadingContext: the mod bus of the mod being constructed.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
    /**
     * One bus for every mod; Forge gives each mod its own.
     */
    final IEventBus modBus = new IEventBus();
    public static FMLJavaModLoadingContext get() { return context; }
    public IEventBus getModEventBus() { return modBus; }
}
