// Stand-in for the Bukkit API: a crafting table, slot 0 the result and slots 1-9 the grid.
package org.bukkit.inventory;

import java.util.Arrays;

public class CraftingInventory extends Inventory {
    private Recipe recipe;

    public CraftingInventory(InventoryHolder holder) {
        super(holder, 10, "Crafting");
    }

    public ItemStack getResult() {
        return getItem(0);
    }

    public void setResult(ItemStack newResult) {
        setItem(0, newResult);
    }

    public ItemStack[] getMatrix() {
        return Arrays.copyOfRange(contents, 1, 10);
    }

    public Recipe getRecipe() {
        return recipe;
    }

    /** Set by the server when the grid matches a recipe. */
    public void setRecipe(Recipe recipe) {
        this.recipe = recipe;
    }
}
