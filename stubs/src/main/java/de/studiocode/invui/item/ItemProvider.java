// Stand-in for the InvUI library: what an item looks like.
package de.studiocode.invui.item;

import org.bukkit.inventory.ItemStack;

public interface ItemProvider {
    ItemStack get();
}
