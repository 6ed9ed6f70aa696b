// Stand-in for Forge's DeferredRegister: entries made and registered when the mod bus posts RegisterEvent.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry; private final String modid; private final Map<ResourceLocation, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private DeferredRegister(IForgeRegistry<T> registry, String modid) { this.registry = registry; this.modid = modid; }
    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) { return new DeferredRegister<>(registry, modid); }
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) { var id = new ResourceLocation(modid, name); entries.put(id, sup); return new RegistryObject<>(registry, id); }
    /**
     * Entries are created on every RegisterEvent, not only the one for this registry as in Forge.
     */
    public void register(IEventBus bus) { bus.addListener(EventPriority.NORMAL, RegisterEvent.class, e -> entries.forEach((id, sup) -> registry.values.put(id, sup.get()))); }
}
