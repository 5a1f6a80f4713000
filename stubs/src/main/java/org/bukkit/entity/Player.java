// Stand-in for the Bukkit API: an online player. Players here are operators, so every permission
// check passes; what they are sent is printed as "[name] message".
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;
import org.bukkit.persistence.PersistentDataContainer;

public class Player implements HumanEntity, OfflinePlayer {
    private final String name;
    private final UUID uuid;
    private final Inventory inventory;
    private final PersistentDataContainer data = new PersistentDataContainer();
    private Location location = new Location(new World("world"), 0.5, 64, 0.5);
    private Inventory openInventory;

    public Player(String name) {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        // 36 slots, without the armour and off-hand slots of Bukkit's 41-slot player inventory.
        this.inventory = new Inventory(null, 36, name);
    }

    public void sendMessage(String message) {
        Bukkit.console.accept("[" + name + "] " + message);
    }

    public boolean hasPermission(String permission) {
        return true;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public EntityType getType() {
        return EntityType.PLAYER;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }

    public Player getKiller() {
        // Always null here, where Bukkit gives the killing player.
        return null;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void teleport(Location location) {
        this.location = location;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
    }

    /** The inventory this player has open above their own, or null. */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void closeInventory() {
        openInventory = null;
    }
}
