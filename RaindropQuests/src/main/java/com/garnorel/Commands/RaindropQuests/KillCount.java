/*
 * Subcommand that reports how many of one mob type a named online player has killed. The count is
 * read from the backend chosen by settings.dbType. Players need KillCount to query themselves and
 * KillCountOthers to query anyone else. The CommandSender overload goes straight to checkCommands
 * with no permission check. Args are the subcommand name, the player name and the mob name.
 */
package com.garnorel.Commands.RaindropQuests;

import com.garnorel.Commands.SubCommand;
import com.garnorel.RaindropQuests;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class KillCount extends SubCommand {
    private final RaindropQuests plugin;

    public KillCount(RaindropQuests plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getName() {
        return "KillCount";
    }

    @Override
    public String getDescription() {
        return "Get kill count of a mob";
    }

    @Override
    public String getSyntax() {
        return "/"+plugin.settings.prefix+" KillCount <PlayerName> <MobName>";
    }

    @Override
    public void perform(@NotNull Player player, String @NotNull [] args) {
        // Comparing the sender with the looked-up player decides which permission applies. An
        // unknown name yields null, which never equals the sender, so that case falls to
        // KillCountOthers.
        if (player.equals(Bukkit.getPlayer(args[1]))) {
            if (player.hasPermission("RaindropQuests.command.KillCount")) {
                checkCommands(player, args);
            }
        } else {
            if (player.hasPermission("RaindropQuests.command.KillCountOthers")) {
                checkCommands(player, args);
            }
        }
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        checkCommands(sender, args);
    }

    private void checkCommands(CommandSender sender, String @NotNull [] args) {
        if(Bukkit.getPlayer(args[1]) == null) {
            sender.sendMessage("Player not found");
            return;
        }

        boolean found = false;
        // Mob names match settings.allMobTypes ignoring case. The length guard inside the loop
        // keeps a call without a mob name from reading args[2], which leaves found false.
        for (String s : plugin.settings.allMobTypes) {
            if (args.length > 2 && args[2].equalsIgnoreCase(s)) {
                found = true;
                break;
            }
        }
        if (!found) {
            sender.sendMessage("Mob not found");
            return;
        }

        int count;
        if (plugin.settings.dbType.equalsIgnoreCase("SQLite")) {
            // The player was checked for null above. args[2] is passed as typed, not in the casing
            // stored in allMobTypes.
            count = plugin.settings.db.getKillCount(Objects.requireNonNull(Bukkit.getPlayer(args[1])).getUniqueId().toString(), args[2]);
        } else {
            count = plugin.settings.data.getKillCount(Objects.requireNonNull(Bukkit.getPlayer(args[1])).getUniqueId().toString(), args[2]);
        }
        // For example, a query for Steve and zombie could produce "[Steve]  Kill Count: 12
        // zombie".
        sender.sendMessage("["+args[1]+"]  Kill Count: " + count + " " + args[2]);
    }
}
