/*
 * Buys a passive for the player who clicked it in the shop inventory, and the constructor does all
 * the work. It loops over the configured passive names that the clicker has permission for. It
 * acts only on the one whose slot index matches the clicked passive. An unowned match must pass
 * checkBalance and then checkQuestRequirements before removeFunds charges it. Its status is then
 * saved through settings.data, the slot and the info item are redrawn and the purchase message
 * goes out. The vault and customMoney flags choose which accounts pay, alone or together.
 */
package com.garnorel.Handlers.Passives;

import com.garnorel.Passives.Passive;
import com.garnorel.RaindropQuests;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

public class MySQLHandler {
    private final RaindropQuests plugin;
    /**
     * Set once in the constructor from the clicker; removeFunds and checkBalance read it instead
     * of taking a player argument.
     */
    public Player player;

    /**
     * Checks nothing itself, so checkBalance must pass first. The stored currency is read, reduced
     * and written back, so 120 held and a cost of 50 writes 70. With both flags off, nothing is
     * taken.
     */
    public void removeFunds(Passive passive) {
        if (plugin.settings.vault && !plugin.settings.customMoney) {
            plugin.settings.economy.withdrawPlayer(player, passive.getVault());
        } else if (plugin.settings.vault && plugin.settings.customMoney) {
            plugin.settings.economy.withdrawPlayer(player, passive.getVault());
            plugin.settings.data.setCurrency(player, plugin.settings.data.getCurrency(player.getUniqueId().toString()) - passive.getCurrency());
        } else if (!plugin.settings.vault && plugin.settings.customMoney) {
            plugin.settings.data.setCurrency(player, plugin.settings.data.getCurrency(player.getUniqueId().toString()) - passive.getCurrency());
        }
    }

    public boolean checkBalance(Passive passive) {
        if (plugin.settings.vault && !plugin.settings.customMoney) {
            return plugin.settings.economy.getBalance(player) >= passive.getVault();
        } else if (plugin.settings.vault && plugin.settings.customMoney) {
            // Each account must cover its own price. A Vault balance of 500 against a price of 300
            // passes, but 20 stored currency against a price of 50 makes the whole result false.
            return (plugin.settings.economy.getBalance(player) >= passive.getVault()) && (plugin.settings.data.getCurrency(player.getUniqueId().toString()) >= passive.getCurrency());
        } else if (!plugin.settings.vault && plugin.settings.customMoney) {
            return plugin.settings.data.getCurrency(player.getUniqueId().toString()) >= passive.getCurrency();
        }
        // Reached when both flags are off, so no passive can be bought and the caller sends the
        // balance message.
        return false;
    }

    /**
     * Each entry maps a quest name to a minimum tally. The stored tally is a string and is parsed,
     * so a non-numeric value throws NumberFormatException. An empty map returns true.
     */
    public boolean checkQuestRequirements(Player player, @NotNull Passive passive) {
        for (String s : passive.getRequirements().keySet()) {
            if (Integer.parseInt(plugin.settings.data.getQuestTally(player.getUniqueId().toString(), s)) < passive.getRequirements().get(s)) {
                return false;
            }
        }
        return true;
    }

    public MySQLHandler(@NotNull InventoryClickEvent e, @NotNull RaindropQuests plugin, Passive passive) {
        this.plugin = plugin;
        this.player = (Player) e.getWhoClicked();
        for (String str : plugin.settings.passiveNames) {
            if (e.getWhoClicked().hasPermission("RaindropQuests.passive." + str)) {
                if (plugin.settings.data.getPassiveStatus(player, str) == 0) {
                    // The slot index is the only link to the click, so passives sharing an index
                    // would all be handled together.
                    if (passive.getIndex() == plugin.settings.getPassive(str).getIndex()) {
                        // Money is checked before quests, so a player who is short of both sees
                        // only the balance message.
                        if (checkBalance(plugin.settings.passives.get(str))) {
                            if (checkQuestRequirements(player, plugin.settings.passives.get(str))) {
                                //If the players money is enough
                                removeFunds(plugin.settings.passives.get(str));
                                //Set the passive in the database
                                plugin.settings.data.setPassive(player, str, 1);
                                //Set the item as purchased and glow
                                plugin.settings.inv.setItem(plugin.settings.getPassive(str).getIndex(), plugin.misc.createGuiItemEnchanted(plugin.settings.getPassive(str).getSymbol(), plugin.misc.translateText(plugin.settings.passives.get(str).getTitle()), plugin.misc.translateTextList(plugin.settings.passives.get(str).getDesc())));
                                //Refresh the info item
                                if (plugin.settings.vault && plugin.settings.customMoney) {
                                    // Built after the withdrawal so that slot 49 shows the new
                                    // totals; the int cast shows a balance of 12.75 as 12.
                                    plugin.settings.inv.setItem(49, plugin.misc.createGuiItem(plugin.settings.info_symbol, "Info", "Money: " + plugin.settings.economyVaultSymbol + (int) plugin.settings.economy.getBalance(player), plugin.settings.customMoneyName + ": " + plugin.settings.data.getCurrency(player.getUniqueId().toString()), "Quests: " + plugin.settings.data.getQuests(player.getUniqueId().toString())));
                                } else if (plugin.settings.vault) {
                                    plugin.settings.inv.setItem(49, plugin.misc.createGuiItem(plugin.settings.info_symbol, "Info", "Money: " + plugin.settings.economyVaultSymbol + (int) plugin.settings.economy.getBalance(player), "Quests: " + plugin.settings.data.getQuests(player.getUniqueId().toString())));
                                } else {
                                    plugin.settings.inv.setItem(49, plugin.misc.createGuiItem(plugin.settings.info_symbol, "Info", plugin.settings.customMoneyName + ": " + plugin.settings.data.getCurrency(player.getUniqueId().toString()), "Quests: " + plugin.settings.data.getQuests(player.getUniqueId().toString())));
                                }
                                plugin.settings.send.sendMessage(player, plugin.settings.passivesMessageMap.get(str).getMessages().get("Purchased"), plugin.settings.passivesMessageMap.get(str).getDiscord(), plugin.settings.passivesMessageMap.get(str).getLogger(), plugin.settings.passivesMessageMap.get(str).getBroadcast(), plugin.settings.passivesMessageMap.get(str).getPlayer(), plugin.settings.discords.get("Passives"));

                            } else {
                                player.sendMessage("You do not meet the quest requirements");
                            }
                        } else {
                            plugin.misc.sendBalanceMessage(player);
                        }
                    }
                } else if (plugin.settings.data.getPassiveStatus(player, str) != 0) {
                    if (passive.getIndex() == plugin.settings.getPassive(str).getIndex()) {
                        player.sendMessage("You already have " + plugin.misc.translateText(plugin.settings.passives.get(str).getTitle()));
                    }
                }
            }
        }
    }
}
