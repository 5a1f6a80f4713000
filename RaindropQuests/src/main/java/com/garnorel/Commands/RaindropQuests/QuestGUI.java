/*
 * Opens the quest menu for a player who holds the QuestGUI permission and gave no extra arguments.
 * It then sends the "QuestGUI" notification through the shared sender with the "Commands" discord
 * entry. Unlike the passives GUI command, no LuckPerms rank check runs first. Non-player senders
 * are refused in the CommandSender overload.
 */
package com.garnorel.Commands.RaindropQuests;

import com.garnorel.Commands.SubCommand;
import com.garnorel.RaindropQuests;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class QuestGUI extends SubCommand {
    private final RaindropQuests plugin;
    public QuestGUI(RaindropQuests plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getName() {
        return "QuestGUI";
    }

    @Override
    public String getDescription() {
        return "Opens the quest gui";
    }

    @Override
    public String getSyntax() {
        return ("/"+ plugin.settings.prefix +" QuestGUI");
    }

    @Override
    public void perform(@NotNull Player player, String[] args) {
        if (player.hasPermission("RaindropQuests.command.QuestGUI")) {
            // args[0] is the subcommand name, so length 1 means no extra arguments. The early
            // return on a mismatch skips the notification.
            if (args.length == 1){
                plugin.settings.questGUI.createQuestGUI(player);
            } else {
                player.sendMessage("Invalid arguments: /" + plugin.settings.prefix + " QuestGUI");
                return;
            }
            plugin.settings.send.sendMessage(player,
                    plugin.settings.cm.getMessages().get("QuestGUI"),
                    plugin.settings.cm.getDiscord(),
                    plugin.settings.cm.getLogger(),
                    plugin.settings.cm.getBroadcast(),
                    plugin.settings.cm.getPlayer(),
                    plugin.settings.discords.get("Commands"));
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
}
