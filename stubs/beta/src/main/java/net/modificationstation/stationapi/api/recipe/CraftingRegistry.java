// Stand-in for StationAPI's CraftingRegistry: keeps the recipes as registered.
package net.modificationstation.stationapi.api.recipe;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_31;

public class CraftingRegistry {
    public record Recipe(boolean shaped, class_31 output, List<Object> inputs) {}
    /**
     * Recipes only land in this list; nothing here makes them craftable.
     */
    public static final List<Recipe> recipes = new ArrayList<>();
    public static void addShapedRecipe(class_31 output, Object... inputs) { recipes.add(new Recipe(true, output, List.of(inputs))); }
    public static void addShapelessRecipe(class_31 output, Object... inputs) { recipes.add(new Recipe(false, output, List.of(inputs))); }
}
