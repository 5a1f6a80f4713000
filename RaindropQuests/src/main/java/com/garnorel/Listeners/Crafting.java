/*
 * Adds tiered condensing of dirt and cobblestone to crafting and passes finished crafts to a
 * storage-specific handler. While a recipe is being prepared, condenseCrafting turns a grid of one
 * item into the next tier's item. Failing that, condenseReturnCrafting turns a single tiered item
 * back into the tier below. Otherwise a recipe whose result is not a custom item has that result
 * written back. Tiers are told apart by the string stored under this plugin's "ID" key in each
 * item's persistent data. On a finished craft, settings.dbType picks the SQLite or MySQL handler,
 * which is given this listener; the send and roll helpers announce a passive through settings.send
 * and then roll its configured chance for an extra item.
 */
package com.garnorel.Listeners;

import com.garnorel.Handlers.Crafting.CraftingMySQL;
import com.garnorel.Handlers.Crafting.CraftingSQLite;
import com.garnorel.RaindropQuests;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public class Crafting implements Listener {
    private final RaindropQuests plugin;
    public Crafting(RaindropQuests plugin) {
        this.plugin = plugin;
    }
    /**
     * Order matters: the full-grid condense is tried before the single-item split, and each
     * returns true once it has set a result, so the later steps are skipped. A grid with one
     * tiered item and the other slots empty fails condenseCrafting's empty-slot check and falls
     * through to the split.
     */
    @EventHandler
    public void preCraftItem(PrepareItemCraftEvent event) {
        CraftingInventory inv = event.getInventory();
        if (condenseCrafting(event, inv)) return;
        if (condenseReturnCrafting(event, inv)) return;
        // Only a recipe whose result is not a custom item gets its result written back; custom
        // results are left untouched here.
        if (event.getInventory().getRecipe() != null && !plugin.misc.checkIfCustomItem(event.getInventory().getRecipe().getResult())) {
            event.getInventory().setResult(event.getInventory().getRecipe().getResult());
        }
    }
    @EventHandler
    public void craftItem(CraftItemEvent event) {
        Inventory inventory = event.getInventory();
        // Any dbType other than "SQLite", case ignored, goes to the MySQL handler. This listener
        // is passed along with the event and the inventory.
        if (plugin.settings.dbType.equalsIgnoreCase("SQLite")) {
             new CraftingSQLite(plugin).CraftItemsSQLite(event, inventory, this);
        }
        else {
            new CraftingMySQL(plugin).CraftItemsMySQL(event, inventory, this);
        }
    }
    /**
     * Splits one tiered block back down. A lone looseDirt or weakStone gives 9 plain dirt or
     * cobblestone, and each higher tier gives the return item configured for the tier below it.
     * Returns true only when it has set a result. Items without lore are skipped, so plain blocks
     * never match.
     */
    public boolean condenseReturnCrafting(PrepareItemCraftEvent event, CraftingInventory inventory) {
        //return item
        Boolean[] itemReturn = {false, false, false, false, false, false, false, false, false, false};
        // Counts empty slots over every slot the inventory iterates; the size check after the loop
        // compares against it.
        int nullValues = 0;
        for (ItemStack item : inventory) {
            if (item == null) {
                nullValues++;
                continue;
            }
            //Dirt
            if (item.getItemMeta() != null && item.getItemMeta().getLore() != null) {
                // Each else clears its own flag before testing the next tier, so this item sets at
                // most one dirt flag. An item with no ID entry gives null, which equalsIgnoreCase
                // treats as no match.
                if (item.getType().equals(Material.DIRT) && "looseDirt".equalsIgnoreCase(item.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(plugin, "ID"), PersistentDataType.STRING))) {
                    itemReturn[0] = true;
                } else {
                    itemReturn[0] = false;
                    if (item.getType().equals(Material.DIRT) && "rockyDirt".equalsIgnoreCase(item.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(plugin, "ID"), PersistentDataType.STRING))) {
                        itemReturn[1] = true;
                    } else {
                        itemReturn[1] = false;
                        if (item.getType().equals(Material.DIRT) && "packedDirt".equalsIgnoreCase(item.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(plugin, "ID"), PersistentDataType.STRING))) {
                            itemReturn[2] = true;
                        } else {
                            itemReturn[2] = false;
                            if (item.getType().equals(Material.DIRT) && "heavyDirt".equalsIgnoreCase(item.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(plugin, "ID"), PersistentDataType.STRING))) {
                                itemReturn[3] = true;
                            } else {
                                itemReturn[3] = false;
                                itemReturn[4] = item.getType().equals(Material.DIRT) && "denseDirt".equalsIgnoreCase(item.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(plugin, "ID"), PersistentDataType.STRING));
                            }
                        }
                    }
                }
            }
            //Stone
            if (item.getItemMeta() != null && item.getItemMeta().getLore() != null) {
                // The same cascade for the cobblestone tiers, filling flags 5 to 9. Both cascades
                // run for every item, but an item has only one material, so only one of them can
                // match.
                if (item.getType().equals(Material.COBBLESTONE) && "weakStone".equalsIgnoreCase(item.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(plugin, "ID"), PersistentDataType.STRING))) {
                    itemReturn[5] = true;
                } else {
                    itemReturn[5] = false;
                    if (item.getType().equals(Material.COBBLESTONE) && "pettyStone".equalsIgnoreCase(item.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(plugin, "ID"), PersistentDataType.STRING))) {
                        itemReturn[6] = true;
                    } else {
                        itemReturn[6] = false;
                        if (item.getType().equals(Material.COBBLESTONE) && "hardStone".equalsIgnoreCase(item.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(plugin, "ID"), PersistentDataType.STRING))) {
                            itemReturn[7] = true;
                        } else {
                            itemReturn[7] = false;
                            if (item.getType().equals(Material.COBBLESTONE) && "roofRock".equalsIgnoreCase(item.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(plugin, "ID"), PersistentDataType.STRING))) {
                                itemReturn[8] = true;
                            } else {
                                itemReturn[8] = false;
                                itemReturn[9] = item.getType().equals(Material.COBBLESTONE) && "brimStone".equalsIgnoreCase(item.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(plugin, "ID"), PersistentDataType.STRING));
                            }
                        }
                    }
                }
            }

        }
        // Only a single item in the grid (every other slot, the result included, empty) goes on to
        // the flags.
        if (nullValues != inventory.getSize() - 1) {
            return false;
        }
        // Example: a crafting table has 10 slots, so one rockyDirt with 9 empty slots passes the
        // check, sets flag 1 and yields looseDirtReturnItem.
        if (itemReturn[0]) {
            event.getInventory().setResult(new ItemStack(Material.DIRT, 9));
            return true;
        } else if (itemReturn[1]) {
            event.getInventory().setResult(plugin.settings.dirt.looseDirtReturnItem);
            return true;
        } else if (itemReturn[2]) {
            event.getInventory().setResult(plugin.settings.dirt.rockyDirtReturnItem);
            return true;
        } else if (itemReturn[3]) {
            event.getInventory().setResult(plugin.settings.dirt.packedDirtReturnItem);
            return true;
        } else if (itemReturn[4]) {
            event.getInventory().setResult(plugin.settings.dirt.heavyDirtReturnItem);
            return true;
        } else if (itemReturn[5]) {
            event.getInventory().setResult(new ItemStack(Material.COBBLESTONE, 9));
            return true;
        } else if (itemReturn[6]) {
            event.getInventory().setResult(plugin.settings.stone.weakStoneReturnItem);
            return true;
        } else if (itemReturn[7]) {
            event.getInventory().setResult(plugin.settings.stone.pettyStoneReturnItem);
            return true;
        } else if (itemReturn[8]) {
            event.getInventory().setResult(plugin.settings.stone.hardStoneReturnItem);
            return true;
        } else if (itemReturn[9]) {
            event.getInventory().setResult(plugin.settings.stone.roofRockReturnItem);
            return true;
        }
        return false;
    }
    /**
     * Condenses a grid of identical items into the next tier. Plain dirt becomes looseDirtItem,
     * looseDirt becomes rockyDirtItem, and so on up to heavyDirt becoming denseDirtItem. Plain
     * cobblestone becomes weakStoneItem, up to roofRock becoming brimstoneItem. Returns true only
     * when a result was set.
     */
    public boolean condenseCrafting(PrepareItemCraftEvent event, CraftingInventory inventory) {
        Boolean[] itemReturn = {false, false, false, false, false, false, false, false, false, false};
        // Nine of the same item condense; a grid of mixed items does not.
        ItemStack[] matrix = inventory.getMatrix();
        // matrix[0] is the reference. If the first grid slot is empty while another slot is
        // filled, isSimilar(null) is false and the method returns false at once.
        for (ItemStack item : matrix) {
            if (item != null && !item.isSimilar(matrix[0])) return false;
        }
        // Every iterated slot must hold an item. The first empty one wipes the flags and ends the
        // scan, so nothing is left to match.
        for (ItemStack item : inventory) {
            if (item == null) {
                itemReturn = new Boolean[]{false, false, false, false, false, false, false, false, false, false};
                break;
            }
            // Each slot rewrites the flags up to its own match, so the outcome follows the last
            // slot scanned.
            if (item.getItemMeta() != null && (item.getItemMeta().getLore() != null || !item.getType().equals(Material.DIRT))) {
                // Anything other than plain dirt clears flag 0 and walks the chain looseDirt,
                // rockyDirt, packedDirt, heavyDirt into flags 1 to 4.
                itemReturn[0] = false;
                if (item.getType().equals(Material.DIRT) && "looseDirt".equalsIgnoreCase(item.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(plugin, "ID"), PersistentDataType.STRING))) {
                    itemReturn[1] = true;
                } else {
                    itemReturn[1] = false;
                    if (item.getType().equals(Material.DIRT) && "rockyDirt".equalsIgnoreCase(item.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(plugin, "ID"), PersistentDataType.STRING))) {
                        itemReturn[2] = true;
                    } else {
                        itemReturn[2] = false;
                        if (item.getType().equals(Material.DIRT) && "packedDirt".equalsIgnoreCase(item.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(plugin, "ID"), PersistentDataType.STRING))) {
                            itemReturn[3] = true;
                        } else {
                            itemReturn[3] = false;
                            itemReturn[4] = item.getType().equals(Material.DIRT) && "heavyDirt".equalsIgnoreCase(item.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(plugin, "ID"), PersistentDataType.STRING));
                        }
                    }
                }
            } else {
                // Dirt with no lore, or with no meta at all, counts as plain dirt.
                itemReturn[0] = true;
            }
            // Cobblestone with no meta or no lore counts as plain and sets flag 5. In the chain
            // below, each test checks the type before reading the meta, so the meta is only read
            // for cobblestone that has it.
            if ((item.getItemMeta() == null || item.getItemMeta().getLore() == null) && item.getType().equals(Material.COBBLESTONE)) {
                itemReturn[5] = true;
            } else {
                itemReturn[5] = false;
                if (item.getType().equals(Material.COBBLESTONE) && "weakStone".equalsIgnoreCase(item.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(plugin, "ID"), PersistentDataType.STRING))) {
                    itemReturn[6] = true;
                } else {
                    itemReturn[6] = false;
                    if (item.getType().equals(Material.COBBLESTONE) && "pettyStone".equalsIgnoreCase(item.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(plugin, "ID"), PersistentDataType.STRING))) {
                        itemReturn[7] = true;
                    } else {
                        itemReturn[7] = false;
                        if (item.getType().equals(Material.COBBLESTONE) && "hardStone".equalsIgnoreCase(item.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(plugin, "ID"), PersistentDataType.STRING))) {
                            itemReturn[8] = true;
                        } else {
                            itemReturn[8] = false;
                            itemReturn[9] = item.getType().equals(Material.COBBLESTONE) && "roofRock".equalsIgnoreCase(item.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(plugin, "ID"), PersistentDataType.STRING));
                        }
                    }
                }
            }
        }
        // Example: nine plain cobblestone have meta but no lore. Each one clears flag 0, fails the
        // dirt tiers and sets flag 5, so the first true flag is 5 and the result is weakStoneItem.
        if (itemReturn[0]) {
            event.getInventory().setResult(plugin.settings.dirt.looseDirtItem);
            return true;
        } else if (itemReturn[1]) {
            event.getInventory().setResult(plugin.settings.dirt.rockyDirtItem);
            return true;
        } else if (itemReturn[2]) {
            event.getInventory().setResult(plugin.settings.dirt.packedDirtItem);
            return true;
        } else if (itemReturn[3]) {
            event.getInventory().setResult(plugin.settings.dirt.heavyDirtItem);
            return true;
        } else if (itemReturn[4])  {
            event.getInventory().setResult(plugin.settings.dirt.denseDirtItem);
            return true;
        } else if (itemReturn[5]) {
            event.getInventory().setResult(plugin.settings.stone.weakStoneItem);
            return true;
        } else if (itemReturn[6]) {
            event.getInventory().setResult(plugin.settings.stone.pettyStoneItem);
            return true;
        } else if (itemReturn[7]) {
            event.getInventory().setResult(plugin.settings.stone.hardStoneItem);
            return true;
        } else if (itemReturn[8]) {
            event.getInventory().setResult(plugin.settings.stone.roofRockItem);
            return true;
        } else if (itemReturn[9]) {
            event.getInventory().setResult(plugin.settings.stone.brimstoneItem);
            return true;
        }
        return false;
    }
    /**
     * Sends the Bonus_Passive "Used" message through settings.send before any roll, so the message
     * goes out whether or not the bonus lands. It passes that passive's discord, logger, broadcast
     * and player settings and the "Passives" discord entry. Returns what bonusItem returns.
     */
    public boolean bonusSend(CraftItemEvent event) {
        plugin.settings.send.sendMessage((Player) event.getWhoClicked(), plugin.settings.passivesMessageMap.get("Bonus_Passive").getMessages().get("Used"), plugin.settings.passivesMessageMap.get("Bonus_Passive").getDiscord(), plugin.settings.passivesMessageMap.get("Bonus_Passive").getLogger(), plugin.settings.passivesMessageMap.get("Bonus_Passive").getBroadcast(), plugin.settings.passivesMessageMap.get("Bonus_Passive").getPlayer(), plugin.settings.discords.get("Passives"));
        return bonusItem(event, plugin.settings.getPassive("Bonus_Passive").getItemNames(), plugin.settings.getPassive("Bonus_Passive").getChance());

    }
    /**
     * Follows the same announce-then-roll steps as bonusSend, but with Nether_Passive and
     * saveMats, which may give back one ingredient instead of adding to the result.
     */
    public boolean netherSend(CraftItemEvent event, Inventory inventory) {
        plugin.settings.send.sendMessage((Player) event.getWhoClicked(), plugin.settings.passivesMessageMap.get("Nether_Passive").getMessages().get("Used"), plugin.settings.passivesMessageMap.get("Nether_Passive").getDiscord(), plugin.settings.passivesMessageMap.get("Nether_Passive").getLogger(), plugin.settings.passivesMessageMap.get("Nether_Passive").getBroadcast(), plugin.settings.passivesMessageMap.get("Nether_Passive").getPlayer(), plugin.settings.discords.get("Passives"));
        return saveMats(event, inventory, plugin.settings.getPassive("Nether_Passive").getItemNames(), plugin.settings.getPassive("Nether_Passive").getChance());
    }
    /**
     * Works like netherSend, with the Diamond_Passive message, names and chance.
     */
    public boolean diamondSend(CraftItemEvent event, Inventory inventory) {
        plugin.settings.send.sendMessage((Player) event.getWhoClicked(), plugin.settings.passivesMessageMap.get("Diamond_Passive").getMessages().get("Used"), plugin.settings.passivesMessageMap.get("Diamond_Passive").getDiscord(), plugin.settings.passivesMessageMap.get("Diamond_Passive").getLogger(), plugin.settings.passivesMessageMap.get("Diamond_Passive").getBroadcast(), plugin.settings.passivesMessageMap.get("Diamond_Passive").getPlayer(), plugin.settings.discords.get("Passives"));
        return saveMats(event, inventory, plugin.settings.getPassive("Diamond_Passive").getItemNames(), plugin.settings.getPassive("Diamond_Passive").getChance());
    }
    /**
     * Works like netherSend, with the Gold_Passive message, names and chance.
     */
    public boolean goldSend(CraftItemEvent event, Inventory inventory) {
        plugin.settings.send.sendMessage((Player) event.getWhoClicked(), plugin.settings.passivesMessageMap.get("Gold_Passive").getMessages().get("Used"), plugin.settings.passivesMessageMap.get("Gold_Passive").getDiscord(), plugin.settings.passivesMessageMap.get("Gold_Passive").getLogger(), plugin.settings.passivesMessageMap.get("Gold_Passive").getBroadcast(), plugin.settings.passivesMessageMap.get("Gold_Passive").getPlayer(), plugin.settings.discords.get("Passives"));
        return saveMats(event, inventory, plugin.settings.getPassive("Gold_Passive").getItemNames(), plugin.settings.getPassive("Gold_Passive").getChance());

    }
    /**
     * Works like netherSend, with the Iron_Passive message, names and chance.
     */
    public boolean ironSend(CraftItemEvent event, Inventory inventory) {
        plugin.settings.send.sendMessage((Player) event.getWhoClicked(), plugin.settings.passivesMessageMap.get("Iron_Passive").getMessages().get("Used"), plugin.settings.passivesMessageMap.get("Iron_Passive").getDiscord(), plugin.settings.passivesMessageMap.get("Iron_Passive").getLogger(), plugin.settings.passivesMessageMap.get("Iron_Passive").getBroadcast(), plugin.settings.passivesMessageMap.get("Iron_Passive").getPlayer(), plugin.settings.discords.get("Passives"));
        return saveMats(event, inventory, plugin.settings.getPassive("Iron_Passive").getItemNames(), plugin.settings.getPassive("Iron_Passive").getChance());
    }
    /**
     * Works like netherSend, with the Wood_Passive message, names and chance.
     */
    public boolean woodSend(CraftItemEvent event, Inventory inventory) {
        plugin.settings.send.sendMessage((Player) event.getWhoClicked(), plugin.settings.passivesMessageMap.get("Wood_Passive").getMessages().get("Used"), plugin.settings.passivesMessageMap.get("Wood_Passive").getDiscord(), plugin.settings.passivesMessageMap.get("Wood_Passive").getLogger(), plugin.settings.passivesMessageMap.get("Wood_Passive").getBroadcast(), plugin.settings.passivesMessageMap.get("Wood_Passive").getPlayer(), plugin.settings.discords.get("Passives"));
        return saveMats(event, inventory, plugin.settings.getPassive("Wood_Passive").getItemNames(), plugin.settings.getPassive("Wood_Passive").getChance());
    }
    /**
     * Walks the configured material names in order and rolls once for each name whose plain single
     * item is similar to the recipe's result; isSimilar ignores stack size but not meta. The first
     * success adds Bonus_Passive's amount of that material to the clicker's inventory and returns
     * true. A failed roll moves on to the next name, so a result listed twice gets two rolls.
     */
    public boolean bonusItem(CraftItemEvent event, List<String> mats, double chance) {
        for (String s : mats) {
            // Names are upper-cased before lookup, so "oak_log" finds OAK_LOG. A name that is not
            // a Material makes valueOf throw IllegalArgumentException.
            Material m = Material.valueOf(s.toUpperCase());
            if (event.getRecipe().getResult().isSimilar(new ItemStack(m, 1))) {
                //Get a random number between 0 and 1
                // nextDouble is in [0, 1). A chance of 0.25 succeeds about one craft in four, 1 or
                // more always succeeds, and 0 or less never does.
                if (new Random().nextDouble() < chance) {
                    // The configured amount is cast to int before the stack is built.
                    event.getWhoClicked().getInventory().addItem(new ItemStack(m, (int) plugin.settings.getPassive("Bonus_Passive").getAmount()));
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Gives back one unit of a used ingredient. For each configured material present in the
     * crafting inventory, it finds the first matching stack and rolls once. That first roll
     * decides the call: success adds one plain item of the material to the clicker's inventory and
     * returns true, and failure returns false without trying later names.
     */
    public boolean saveMats(CraftItemEvent event, Inventory inventory, List<String> mats, double chance) {
        for (String s : mats) {
            Material m = Material.valueOf(s.toUpperCase());
            // containsAtLeast matches by similarity, so an ingredient with custom meta does not
            // count as the plain material.
            if (inventory.containsAtLeast(new ItemStack(m, 1), 1)) {
                // The scan only locates a matching stack; the stack itself is not changed.
                for (ItemStack stack : inventory.getStorageContents()) {
                    if (stack != null && stack.isSimilar(new ItemStack(m, 1))) {
                        // Example: with chance 0.1 and a grid holding iron and gold, where iron is
                        // listed first, only iron is rolled. A miss returns false, and gold is
                        // never tried.
                        if (new Random().nextDouble() < chance) {
                            event.getWhoClicked().getInventory().addItem(new ItemStack(m, 1));
                            return true;
                        }
                        return false;
                    }
                }
            }
        }
        return false;
    }
}
