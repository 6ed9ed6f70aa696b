// Stand-in for Minecraft 1.20.1's DimensionDataStorage: one saved data per name, written to and read from the level's disk.
package net.minecraft.world.level.storage;

import java.util.*;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, CompoundTag> disk; private final Map<String, SavedData> cache = new HashMap<>();
    public DimensionDataStorage(Map<String, CompoundTag> disk) { this.disk = disk; }
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, n -> disk.containsKey(n) ? load.apply(disk.get(n).m_6426_().m_128469_("data")) : create.get());
    }
    public void m_78151_() { cache.forEach((name, data) -> { if (data.m_77764_()) { CompoundTag file = new CompoundTag(); file.m_128365_("data", data.m_7176_(new CompoundTag())); disk.put(name, file); data.m_77760_(false); } }); }
}
