// Stand-in for b1.7.3's item (class_124): ids from 256 up, by id in a table.
package net.minecraft;

public class class_124 {
    public static final class_124[] byId = new class_124[32000];
    public static final class_124 field_476 = new class_124(7, 64), field_478 = new class_124(9, 64), field_449 = new class_124(69, 16), field_451 = new class_124(71, 1), field_458 = new class_124(103, 1);
    public final int field_461; public final int maxCount;
    public String translationKey; public int texture;
    public class_124 setTranslationKey(net.modificationstation.stationapi.api.util.Identifier id) { translationKey = "item." + id.namespace() + "." + id.path(); return this; }
    public class_124 setTexture(net.modificationstation.stationapi.api.util.Identifier id) { texture = net.modificationstation.stationapi.api.client.texture.atlas.Atlases.getGuiItems().addTexture(id).index; return this; }
    /**
     * Clashing ids overwrite silently here; the real item constructor prints a conflict warning
     * first.
     */
    public class_124(int index, int maxCount) { field_461 = 256 + index; this.maxCount = maxCount; byId[field_461] = this; }
}
