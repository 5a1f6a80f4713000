/*
 * Builds the five dirt tiers once as custom items. All five are Material.DIRT and are told apart
 * only by their ID tag. It also builds a nine-item stack for each of the first four tiers. Dense
 * dirt, the top tier, has no nine-stack.
 */
package com.garnorel.Items;

import com.garnorel.RaindropQuests;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * The dirt tiers, each nine of the one before, and the nine-of-a-tier stacks that uncrafting gives.
 */
public class Dirt {
    public final ItemStack looseDirtItem;
    public final ItemStack rockyDirtItem;
    public final ItemStack packedDirtItem;
    public final ItemStack heavyDirtItem;
    public final ItemStack denseDirtItem;
    public final ItemStack looseDirtReturnItem;
    public final ItemStack rockyDirtReturnItem;
    public final ItemStack packedDirtReturnItem;
    public final ItemStack heavyDirtReturnItem;

    public Dirt(RaindropQuests plugin) {
        // The second argument is the ID tag that Misc.getCustomItemID reads back; the name and
        // lore go through colour translation.
        looseDirtItem = plugin.misc.createCustomItem(Material.DIRT, "looseDirt", "&6Loose Dirt", "&7Nine dirt");
        rockyDirtItem = plugin.misc.createCustomItem(Material.DIRT, "rockyDirt", "&6Rocky Dirt", "&7Nine loose dirt");
        packedDirtItem = plugin.misc.createCustomItem(Material.DIRT, "packedDirt", "&6Packed Dirt", "&7Nine rocky dirt");
        heavyDirtItem = plugin.misc.createCustomItem(Material.DIRT, "heavyDirt", "&6Heavy Dirt", "&7Nine packed dirt");
        denseDirtItem = plugin.misc.createCustomItem(Material.DIRT, "denseDirt", "&6Dense Dirt", "&7Nine heavy dirt");
        looseDirtReturnItem = nineOf(looseDirtItem);
        rockyDirtReturnItem = nineOf(rockyDirtItem);
        packedDirtReturnItem = nineOf(packedDirtItem);
        heavyDirtReturnItem = nineOf(heavyDirtItem);
    }

    static ItemStack nineOf(ItemStack item) {
        // Cloned so the nine-stack keeps the tier's name, lore and ID while the tier item itself
        // keeps an amount of 1.
        ItemStack nine = item.clone();
        nine.setAmount(9);
        return nine;
    }
}
