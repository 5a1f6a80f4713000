// Stand-in for the Bukkit API: a shaped recipe, matched by material against a 3x3 grid wherever
// its shape sits in the grid.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe implements Recipe {
    private final NamespacedKey key;
    private final ItemStack result;
    private String[] rows = {};
    private final Map<Character, Material> ingredients = new HashMap<>();

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result.clone();
    }

    public NamespacedKey getKey() {
        return key;
    }

    public ItemStack getResult() {
        return result.clone();
    }

    public ShapedRecipe shape(String... shape) {
        rows = shape;
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient) {
        ingredients.put(key, ingredient);
        return this;
    }

    /** Whether the nine cells of matrix (row by row, null for empty) hold this shape. */
    public boolean matches(ItemStack[] matrix) {
        int width = 0;
        for (String row : rows) width = Math.max(width, row.length());
        // Shapes flipped left to right are not tried, though the game matches those too.
        for (int dy = 0; dy + rows.length <= 3; dy++) {
            for (int dx = 0; dx + width <= 3; dx++) {
                if (matchesAt(matrix, dx, dy)) return true;
            }
        }
        return false;
    }

    private boolean matchesAt(ItemStack[] matrix, int dx, int dy) {
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 3; x++) {
                int ry = y - dy, rx = x - dx;
                char c = ry >= 0 && ry < rows.length && rx >= 0 && rx < rows[ry].length() ? rows[ry].charAt(rx) : ' ';
                Material wanted = ingredients.get(c);
                ItemStack item = matrix[y * 3 + x];
                Material found = item == null ? null : item.getType();
                if (wanted != found) return false;
            }
        }
        return true;
    }
}
