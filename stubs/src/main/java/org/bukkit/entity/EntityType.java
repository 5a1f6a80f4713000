// Stand-in for the Bukkit API: the entity types a player can meet here.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, ZOMBIE, SKELETON, CREEPER, SPIDER, ENDERMAN, BLAZE, COW, PIG, SHEEP, CHICKEN
}
