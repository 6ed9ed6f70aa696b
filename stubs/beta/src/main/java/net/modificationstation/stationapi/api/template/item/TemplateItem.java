// Stand-in for StationAPI's TemplateItem: a mod item given the next free item id.
package net.modificationstation.stationapi.api.template.item;

import net.minecraft.class_124;
import net.modificationstation.stationapi.api.util.Identifier;

public class TemplateItem extends class_124 {
    private static int free() { int i = 2000; while (byId[256 + i] != null) i++; return i; }
    /**
     * The identifier is ignored here; the real item is registered under it.
     */
    public TemplateItem(Identifier id) { super(free(), 64); }
    @Override public TemplateItem setTranslationKey(Identifier id) { super.setTranslationKey(id); return this; }
}
