/*
 * Subcommand that turns a named passive on or off for an online player. It writes a status of 1 or
 * 0 through the backend chosen by settings.dbType. It needs exactly four args (subcommand, player,
 * passive, true/false) and a permission that ends in the passive name. Non-player senders are
 * refused, and an unknown player or passive produces no message.
 */
package com.garnorel.Commands.RaindropQuests;

import com.garnorel.Commands.SubCommand;
import com.garnorel.RaindropQuests;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class Passive extends SubCommand {
    private final RaindropQuests plugin;

    public Passive(RaindropQuests plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getName() {
        return "passive";
    }

    @Override
    public String getDescription() {
        return "Set a passive for a player";
    }

    @Override
    public String getSyntax() {
        return "/"+plugin.settings.prefix+" passive <PlayerName> <passive> <true/false>";
    }

    @Override
    public void perform(Player player, String @NotNull [] args) {
        if (args.length == 4 && player.hasPermission("RaindropQuests.command.passive." + args[2])) {
            int status = 0;
            // Only "true", in any case, gives 1; any other word, including a typo, sets 0.
            if (args[3].equalsIgnoreCase("true")) {
                status = 1;
            }
            Player target = Bukkit.getPlayer(args[1]);
            if (target != null) {
                // The passive must match a key of settings.passives ignoring case, but args[2] is
                // stored as typed.
                for (String s: plugin.settings.passives.keySet()) {
                    if (args[2].equalsIgnoreCase(s)) {
                        assert target != null;
                        if (plugin.settings.dbType.equalsIgnoreCase("SQLite")) {
                            plugin.settings.db.setPassive(target, args[2], status);
                        } else {
                            plugin.settings.data.setPassive(target, args[2], status);
                        }
                    }
                }
            }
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
     * Returns true only when Integer.parseInt accepts the whole string.
     */
    public boolean checkInt(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }
}
