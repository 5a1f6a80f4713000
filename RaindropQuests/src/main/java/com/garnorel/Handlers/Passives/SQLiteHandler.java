/*
 * Sells a passive to the clicking player, storing currency, quest tallies and ownership through
 * settings.db, and the whole sale happens during construction. For each passive name the clicker
 * is permitted, the one whose index equals the clicked passive's index is taken. If its status is
 * 0, it must pass the money test and the quest test. Funds are then removed, status 1 is written,
 * the slot gets an enchanted item and slot 49 is rebuilt. An owned passive produces an
 * already-have notice instead. Which accounts are charged depends on the vault and customMoney
 * settings.
 */
package com.garnorel.Handlers.Passives;

import com.garnorel.Passives.Passive;
import com.garnorel.RaindropQuests;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

public class SQLiteHandler {
    private final RaindropQuests plugin;
    /**
     * Public, and assigned from the clicker before any helper runs; the balance helpers read it.
     */
    public Player player;

    /**
     * Follows the same three flag cases as checkBalance. The currency case writes the stored
     * amount minus the cost, so 40 minus 15 stores 25.
     */
    public void removeFunds(Passive passive) {
        if (plugin.settings.vault && !plugin.settings.customMoney) {
            plugin.settings.economy.withdrawPlayer(player, passive.getVault());
        } else if (plugin.settings.vault && plugin.settings.customMoney) {
            plugin.settings.economy.withdrawPlayer(player, passive.getVault());
            plugin.settings.db.setCurrency(player, plugin.settings.db.getCurrency(player.getUniqueId().toString()) - passive.getCurrency());
        } else if (!plugin.settings.vault && plugin.settings.customMoney) {
            plugin.settings.db.setCurrency(player, plugin.settings.db.getCurrency(player.getUniqueId().toString()) - passive.getCurrency());
        }
    }

    public boolean checkBalance(Passive passive) {
        if (plugin.settings.vault && !plugin.settings.customMoney) {
            return plugin.settings.economy.getBalance(player) >= passive.getVault();
        } else if (plugin.settings.vault && plugin.settings.customMoney) {
            // Both accounts are required when both flags are on, so enough Vault money alone fails
            // if the stored currency falls short.
            return (plugin.settings.economy.getBalance(player) >= passive.getVault()) && (plugin.settings.db.getCurrency(player.getUniqueId().toString()) >= passive.getCurrency());
        } else if (!plugin.settings.vault && plugin.settings.customMoney) {
            return plugin.settings.db.getCurrency(player.getUniqueId().toString()) >= passive.getCurrency();
        }
        // With neither flag set, every purchase is refused.
        return false;
    }

    /**
     * Uses its own player argument rather than the field. Returns false at the first quest whose
     * parsed tally is below its minimum, such as 2 completed against 3 required.
     */
    public boolean checkQuestRequirements(Player player, @NotNull Passive passive) {
        for (String s : passive.getRequirements().keySet()) {
            if (Integer.parseInt(plugin.settings.db.getQuestTally(player.getUniqueId().toString(), s)) < passive.getRequirements().get(s)) {
                return false;
            }
        }
        return true;
    }

    public SQLiteHandler(@NotNull InventoryClickEvent e, @NotNull RaindropQuests plugin, Passive passive) {
        this.plugin = plugin;
        // The cast throws ClassCastException for a clicker that is not a Player.
        this.player = (Player) e.getWhoClicked();
        for (String str : plugin.settings.passiveNames) {
            if (e.getWhoClicked().hasPermission("RaindropQuests.passive." + str)) {
                // A status of 0 marks the passive as unowned; a successful purchase below stores
                // 1.
                if (plugin.settings.db.getPassiveStatus(player, str) == 0) {
                    // Other permitted passives pass through the loop untouched; only the matching
                    // index goes on to the checks.
                    if (passive.getIndex() == plugin.settings.getPassive(str).getIndex()) {
                        if (checkBalance(plugin.settings.passives.get(str))) {
                            if (checkQuestRequirements(player, plugin.settings.passives.get(str))) {
                                //If the players money is enough
                                removeFunds(plugin.settings.passives.get(str));
                                //Set the passive in the database
                                plugin.settings.db.setPassive(player, str, 1);
                                //Set the item as purchased and glow
                                plugin.settings.inv.setItem(plugin.settings.getPassive(str).getIndex(), plugin.misc.createGuiItemEnchanted(plugin.settings.getPassive(str).getSymbol(), plugin.misc.translateText(plugin.settings.passives.get(str).getTitle()), plugin.misc.translateTextList(plugin.settings.passives.get(str).getDesc())));
                                //Refresh the info item
                                if (plugin.settings.vault && plugin.settings.customMoney) {
                                    plugin.settings.inv.setItem(49, plugin.misc.createGuiItem(plugin.settings.info_symbol, "Info", "Money: " + plugin.settings.economyVaultSymbol + (int) plugin.settings.economy.getBalance(player), plugin.settings.customMoneyName + ": " + plugin.settings.db.getCurrency(player.getUniqueId().toString()), "Quests: " + plugin.settings.db.getQuests(player.getUniqueId().toString())));
                                } else if (plugin.settings.vault) {
                                    // Vault only, so the custom currency line is left out; the
                                    // else below covers the custom-currency-only case.
                                    plugin.settings.inv.setItem(49, plugin.misc.createGuiItem(plugin.settings.info_symbol, "Info", "Money: " + plugin.settings.economyVaultSymbol + (int) plugin.settings.economy.getBalance(player), "Quests: " + plugin.settings.db.getQuests(player.getUniqueId().toString())));
                                } else {
                                    plugin.settings.inv.setItem(49, plugin.misc.createGuiItem(plugin.settings.info_symbol, "Info", plugin.settings.customMoneyName + ": " + plugin.settings.db.getCurrency(player.getUniqueId().toString()), "Quests: " + plugin.settings.db.getQuests(player.getUniqueId().toString())));
                                }
                                plugin.settings.send.sendMessage(player, plugin.settings.passivesMessageMap.get(str).getMessages().get("Purchased"), plugin.settings.passivesMessageMap.get(str).getDiscord(), plugin.settings.passivesMessageMap.get(str).getLogger(), plugin.settings.passivesMessageMap.get(str).getBroadcast(), plugin.settings.passivesMessageMap.get(str).getPlayer(), plugin.settings.discords.get("Passives"));

                            } else {
                                // Fixed text, not taken from the message settings.
                                player.sendMessage("You do not meet the quest requirements");
                            }
                        } else {
                            plugin.misc.sendBalanceMessage(player);
                        }
                    }
                } else if (plugin.settings.db.getPassiveStatus(player, str) != 0) {
                    // Only the clicked passive reports ownership; other owned passives stay
                    // silent.
                    if (passive.getIndex() == plugin.settings.getPassive(str).getIndex()) {
                        player.sendMessage("You already have " + plugin.misc.translateText(plugin.settings.passives.get(str).getTitle()));
                    }
                }
            }
        }
    }
}
