// Stand-in for StationAPI's TemplateBlock: a mod block given the next free block id.
package net.modificationstation.stationapi.api.template.block;

import net.minecraft.class_15;
import net.minecraft.class_17;
import net.modificationstation.stationapi.api.util.Identifier;

public class TemplateBlock extends class_17 {
    private static int free() { int id = 97; while (field_1937[id] != null) id++; return id; }
    /**
     * The identifier and material are ignored here; the real block keeps both.
     */
    public TemplateBlock(Identifier id, class_15 material) { super(free(), true); }
}
