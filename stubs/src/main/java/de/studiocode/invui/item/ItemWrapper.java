// Stand-in for the InvUI library: an ItemProvider showing a given ItemStack.
package de.studiocode.invui.item;

import org.bukkit.inventory.ItemStack;

public record ItemWrapper(ItemStack itemStack) implements ItemProvider {
    public ItemStack get() {
        return itemStack.clone();
    }
}
