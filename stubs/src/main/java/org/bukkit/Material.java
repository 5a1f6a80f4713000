// Stand-in for the Bukkit API: the materials the plug-in, its settings and the runner's recipes use.
package org.bukkit;

public enum Material {
    AIR, DIRT, COBBLESTONE, MELON_SLICE, MELON, BLAZE_ROD, STICK, WHEAT, BREAD, OAK_LOG, OAK_PLANKS,
    DIAMOND, DIAMOND_PICKAXE, GOLD_INGOT, GOLDEN_PICKAXE, IRON_INGOT, IRON_PICKAXE, QUARTZ, QUARTZ_BLOCK,
    NETHERRACK, BOOK, WRITABLE_BOOK, CHEST, NETHER_STAR, NAME_TAG, PAPER, EMERALD, ARROW, SPECTRAL_ARROW,
    OAK_SIGN, BEACON, LEATHER_HELMET, IRON_HELMET, GOLDEN_HELMET, DIAMOND_HELMET, WATER_BUCKET, GRASS_BLOCK;

    public boolean isAir() {
        return this == AIR;
    }

    public int getMaxStackSize() {
        // Signs and writable books stack to 64 here; in the game they stack to 16 and 1.
        return name().endsWith("_PICKAXE") || name().endsWith("_HELMET") || this == WATER_BUCKET ? 1 : 64;
    }

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
