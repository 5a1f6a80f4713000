/*
 * Handles the PassivesGUI subcommand for players. It checks the permission and then checks that
 * the configured rank groups exist in LuckPerms. Only then does it open the passives menu and
 * report the use through the shared sender, with the "PassivesGUI" message and the "Commands"
 * discord entry. Console senders are turned away by the CommandSender overload, which forwards
 * players to the Player overload.
 */
package com.garnorel.Commands.RaindropQuests;

import com.garnorel.Commands.SubCommand;
import com.garnorel.RaindropQuests;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class PassivesGUI extends SubCommand {
    private final RaindropQuests plugin;
    public PassivesGUI(RaindropQuests plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getName() {
        return "PassivesGUI";
    }

    @Override
    public String getDescription() {
        return "Opens the Passive GUI";
    }

    @Override
    public String getSyntax() {
        return ("/"+ plugin.settings.prefix +" PassivesGUI");
    }

    @Override
    public void perform(@NotNull Player player, String[] args) {
        // Players without the permission get no reply at all.
        if (player.hasPermission("RaindropQuests.command.PassivesGUI")) {
            // When the rank groups are not loaded nothing is opened, and the warning is logged
            // only when debug is on, so the player sees no feedback.
            if(!plugin.settings.rainingRanks.lpm.checkGroups(plugin.settings.rainingRanks.ranks)){
                if (plugin.settings.pm.getDebug()) {
                    plugin.getLogger().warning("LuckPerm group ranks not loaded");
                }
            } else {
                // args[0] is the subcommand name itself, so exactly one argument means no extra
                // arguments were given.
                if (args.length == 1) {
                    plugin.settings.passivesGUI.createPassivesGUI(player);
                } else {
                    player.sendMessage("Invalid arguments: /" + plugin.settings.prefix + " PassivesGUI");
                    // Returning here keeps a usage error from also triggering the notification
                    // below.
                    return;
                }
                plugin.settings.send.sendMessage(player,
                        plugin.settings.cm.getMessages().get("PassivesGUI"),
                        plugin.settings.cm.getDiscord(),
                        plugin.settings.cm.getLogger(),
                        plugin.settings.cm.getBroadcast(),
                        plugin.settings.cm.getPlayer(),
                        plugin.settings.discords.get("Commands"));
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
}
