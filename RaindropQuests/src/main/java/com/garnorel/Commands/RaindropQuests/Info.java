/*
 * Subcommand that shows the issuing player their currency, completed quest count and active
 * passives, then sends the configured "Info" message. settings.dbType picks the backend. "SQLite",
 * in any case, reads from settings.db and the SQLite passive lookup in misc; any other value reads
 * from settings.data and the MySQL lookup. Both branches finish in runMessages, which sends the
 * passive line before the configured message.
 */
package com.garnorel.Commands.RaindropQuests;

import com.garnorel.Commands.SubCommand;
import com.garnorel.RaindropQuests;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class Info extends SubCommand {
    private final RaindropQuests plugin;

    public Info(RaindropQuests plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getName() {
        return "info";
    }

    @Override
    public String getDescription() {
        return "Info on plugin player status";
    }

    @Override
    public String getSyntax() {
        return "/"+plugin.settings.prefix+" info";
    }

    @Override
    public void perform(@NotNull Player player, String[] args) {
        if (player.hasPermission("RaindropQuests.command.info")) {
            // Only the bare subcommand is accepted, since args[0] is the subcommand name; any
            // extra argument gets the usage reply.
            if (args.length == 1) {
                String pass = "";
                if (plugin.settings.dbType.equalsIgnoreCase("SQLite")) {
                    if (plugin.misc.getActivePassivesSQLite(player).isEmpty()) {
                        pass = "Active passives: None";
                    } else {
                        // The passive list is fetched a second time here to build the text, and
                        // '&' color codes in it are turned into chat colors.
                        pass = (ChatColor.translateAlternateColorCodes('&', "Active passives: " + plugin.misc.getActivePassivesSQLite(player)));
                    }
                    // Currency and quest counts are both looked up by the player's UUID string.
                    player.sendMessage(plugin.settings.customMoneyName + ": " + plugin.settings.db.getCurrency(player.getUniqueId().toString()));
                    player.sendMessage("Quests Completed: " + plugin.settings.db.getQuests(player.getUniqueId().toString()));
                    runMessages(player, pass);
                } else {
                    if (plugin.misc.getActivePassivesMySQL(player).isEmpty()) {
                        pass = "Active passives: None";
                    } else {
                        pass = (ChatColor.translateAlternateColorCodes('&', "Active passives: " + plugin.misc.getActivePassivesMySQL(player)));
                    }
                    player.sendMessage(plugin.settings.customMoneyName + ": " + plugin.settings.data.getCurrency(player.getUniqueId().toString()));
                    player.sendMessage("Quests Completed: " + plugin.settings.data.getQuests(player.getUniqueId().toString()));
                    runMessages(player, pass);
                }
            } else {
                player.sendMessage("Incorrect parameters: /rq info");
            }
        } else {
            player.sendMessage("No permissions");
        }
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        if (sender instanceof Player player) {
            perform(player, args);
        } else {
            sender.sendMessage("Only players can issue this command");
        }
    }

    /**
     * Sends the passive line first. It then hands settings.send the "Info" template, the Discord,
     * logger, broadcast and player values from cm, and the "Commands" entry of settings.discords.
     */
    private void runMessages(@NotNull Player player, String pass) {
        player.sendMessage(pass);
        plugin.settings.send.sendMessage(player, plugin.settings.cm.getMessages().get("Info"), plugin.settings.cm.getDiscord(), plugin.settings.cm.getLogger(), plugin.settings.cm.getBroadcast(), plugin.settings.cm.getPlayer(), plugin.settings.discords.get("Commands"));
    }
}
