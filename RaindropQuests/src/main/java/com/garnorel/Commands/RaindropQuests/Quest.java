/*
 * Prints a chat summary of one configured quest for the player who names it: title, lore, optional
 * limit, cooldown, item requirements, rewards and the player's own completion count. The quest is
 * found by walking questNames with a counter and using that counter as an index into quests, so
 * the two lists must line up entry for entry. The completion count is read from the SQLite store
 * or from the other data store, depending on dbType.
 */
package com.garnorel.Commands.RaindropQuests;

import com.garnorel.Commands.SubCommand;
import com.garnorel.RaindropQuests;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class Quest extends SubCommand {
    private final RaindropQuests plugin;
    public Quest(RaindropQuests plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getName() {
        return "quest";
    }

    @Override
    public String getDescription() {
        return "Quest command";
    }

    @Override
    public String getSyntax() {
        return ("/"+ plugin.settings.prefix +" quest <QuestName>");
    }

    @Override
    public void perform(Player player, String @NotNull [] args) {
        // The command runs only with exactly one quest argument that does not parse as an integer,
        // and only if the player holds a per-quest permission built from that argument (for "quest
        // Mining" the node is RaindropQuests.command.quests.Mining). Anything else ends silently.
        if (args.length == 2 && player.hasPermission("RaindropQuests.command.quests."+args[1]) && !isInt(args[1])){
            int i = 0;
            // Matching is case-insensitive and the loop does not stop on a match, so every name
            // equal to the argument prints its own summary. Example: questNames [Fishing, Mining]
            // and the argument "mining" match at i = 1, so the summary uses quests.get(1).
            for (String s: plugin.settings.questNames){
                if(args[1].equalsIgnoreCase(s)){
                    player.sendMessage(plugin.misc.translateText("//////////////////"+ plugin.settings.quests.get(i).getTitle()+"&f\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\"));
                    List<String> str = plugin.settings.quests.get(i).getLore();
                    for(String st: str){
                        player.sendMessage(plugin.misc.translateText(plugin.misc.translateText(st)));
                    }
                    // A limit of -1 is left out of the summary, and any other value is shown.
                    if (plugin.settings.quests.get(i).getLimit() != -1){
                        player.sendMessage(plugin.misc.translateText("&fQuest Completion Limit: ") +plugin.misc.translateText(String.valueOf(plugin.settings.quests.get(i).getLimit())));
                    }
                    // Cooldowns of zero or less are not shown.
                    if (plugin.settings.quests.get(i).getCooldown() > 0){
                        player.sendMessage(plugin.misc.translateText("&fCoolDown: ")+ plugin.misc.translateText(String.valueOf(plugin.settings.quests.get(i).getCooldown())) + " seconds.");
                    }
                    if (plugin.settings.quests.get(i).getReq().size() > 0){
                        player.sendMessage(plugin.misc.translateText("&6Item Requirements:"));
                        // Each requirement is listed as its key followed by its mapped value.
                        for (String q: plugin.settings.quests.get(i).getReq().keySet()){
                            player.sendMessage(q + ": "+plugin.settings.quests.get(i).getReq().get(q));
                        }
                    }
                    player.sendMessage(plugin.misc.translateText("&4Rewards: "));
                    // Currency is shown only when positive, labelled with the configured custom
                    // money name.
                    if (plugin.settings.quests.get(i).getCurrency() > 0){
                        player.sendMessage(plugin.misc.translateText(String.valueOf(plugin.settings.quests.get(i).getCurrency()))+" "+plugin.settings.customMoneyName);
                    }
                    // The tally is looked up by the player's UUID string and the configured quest
                    // name s, not by the argument as typed.
                    if (plugin.settings.dbType.equalsIgnoreCase("SQLite")) {
                        if (plugin.settings.economyVault) player.sendMessage(plugin.settings.economyVaultSymbol + plugin.settings.quests.get(i).getVault());
                        player.sendMessage(plugin.misc.translateText("&fTotal ")
                                + plugin.settings.quests.get(i).getTitle() + " "
                                + plugin.misc.translateText("&fCompletions: ")
                                + plugin.settings.db.getQuestTally(player.getUniqueId().toString(), s));
                    } else {
                        if (plugin.settings.economyVault) player.sendMessage(plugin.settings.economyVaultSymbol+ plugin.settings.quests.get(i).getVault());
                        player.sendMessage(plugin.misc.translateText("&fTotal ")
                                +plugin.settings.quests.get(i).getTitle()+" "
                                +plugin.misc.translateText("&fCompletions: ")
                                +plugin.settings.data.getQuestTally(player.getUniqueId().toString(), s));
                    }
                }
                i++;
            }
        }
    }
    @Override
    public void perform(CommandSender sender, String[] args) {
        if(sender instanceof Player player){
            perform(player, args);
        } else {
            sender.sendMessage("Only players can issue this command");
        }
    }
    /**
     * Returns true for any string Integer.parseInt accepts, including negative numbers, and false
     * for values outside the int range.
     */
    public boolean isInt(String s) {
        try {
            Integer.parseInt(s);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }
}
