// Stand-in for Forge's RegistryObject: answers once its registry is filled.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> {
    private final IForgeRegistry<? super T> registry; private final ResourceLocation id;
    RegistryObject(IForgeRegistry<? super T> registry, ResourceLocation id) { this.registry = registry; this.id = id; }
    @SuppressWarnings("unchecked")
    public T get() { T v = (T) registry.values.get(id); if (v == null) throw new IllegalStateException("Registry Object not present: " + id); return v; }
}
