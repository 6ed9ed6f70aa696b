// Stand-in for Forge's IForgeRegistry: values by id.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<T> {
    final Map<ResourceLocation, T> values = new HashMap<>();
    public T getValue(ResourceLocation id) { return values.get(id); }
}
