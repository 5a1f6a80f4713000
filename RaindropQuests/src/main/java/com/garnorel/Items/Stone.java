/*
 * Builds the five cobblestone tiers the same way Dirt does, as tagged Material.COBBLESTONE items
 * with nine-stacks for the first four. Brimstone, the top tier, has no nine-stack.
 */
package com.garnorel.Items;

import com.garnorel.RaindropQuests;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * The cobblestone tiers, each nine of the one before, and the nine-of-a-tier stacks that uncrafting
 * gives.
 */
public class Stone {
    public final ItemStack weakStoneItem;
    public final ItemStack pettyStoneItem;
    public final ItemStack hardStoneItem;
    public final ItemStack roofRockItem;
    public final ItemStack brimstoneItem;
    public final ItemStack weakStoneReturnItem;
    public final ItemStack pettyStoneReturnItem;
    public final ItemStack hardStoneReturnItem;
    public final ItemStack roofRockReturnItem;

    public Stone(RaindropQuests plugin) {
        // IDs are stored exactly as written here, including the capital S in brimStone. Each tier
        // item has an amount of 1, as set by createGuiItem.
        weakStoneItem = plugin.misc.createCustomItem(Material.COBBLESTONE, "weakStone", "&7Weak Stone", "&7Nine cobblestone");
        pettyStoneItem = plugin.misc.createCustomItem(Material.COBBLESTONE, "pettyStone", "&7Petty Stone", "&7Nine weak stone");
        hardStoneItem = plugin.misc.createCustomItem(Material.COBBLESTONE, "hardStone", "&7Hard Stone", "&7Nine petty stone");
        roofRockItem = plugin.misc.createCustomItem(Material.COBBLESTONE, "roofRock", "&7Roof Rock", "&7Nine hard stone");
        brimstoneItem = plugin.misc.createCustomItem(Material.COBBLESTONE, "brimStone", "&7Brimstone", "&7Nine roof rock");
        // Reuses Dirt's package-private nineOf, so both classes must stay in com.garnorel.Items.
        weakStoneReturnItem = Dirt.nineOf(weakStoneItem);
        pettyStoneReturnItem = Dirt.nineOf(pettyStoneItem);
        hardStoneReturnItem = Dirt.nineOf(hardStoneItem);
        roofRockReturnItem = Dirt.nineOf(roofRockItem);
    }
}
