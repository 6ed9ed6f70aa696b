// Stand-in for StationAPI's RecipeRegisterEvent: posted once for each vanilla recipe type.
package net.modificationstation.stationapi.api.event.recipe;

import java.util.Locale;
import net.modificationstation.stationapi.api.util.Identifier;

public class RecipeRegisterEvent {
    public enum Vanilla {
        CRAFTING_SHAPED, CRAFTING_SHAPELESS, SMELTING;
        public final Identifier type = new Identifier("minecraft", name().toLowerCase(Locale.ROOT));
        public static Vanilla fromType(Identifier id) { for (Vanilla v : values()) if (v.type.equals(id)) return v; return null; }
    }
    public final Identifier recipeId;
    public RecipeRegisterEvent(Identifier id) { recipeId = id; }
}
