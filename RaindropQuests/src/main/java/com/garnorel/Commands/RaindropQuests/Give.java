/*
 * Subcommand that adds copies of a configured custom item to a named online player's inventory.
 * Both overloads expect exactly four args: the subcommand name, the player name, the item key from
 * settings.customItemMap, and the amount. The Player overload also requires a permission that ends
 * in the item key, while the CommandSender overload runs the same steps without any permission
 * check. A non-numeric amount or an unknown item key is ignored without a message.
 */
package com.garnorel.Commands.RaindropQuests;

import com.garnorel.Commands.SubCommand;
import com.garnorel.RaindropQuests;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class Give extends SubCommand {
    private final RaindropQuests plugin;

    public Give(RaindropQuests plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getName() {
        return "give";
    }

    @Override
    public String getDescription() {
        return "Give an item";
    }

    @Override
    public String getSyntax() {
        return "/"+plugin.settings.prefix+" give <PlayerName> <ItemName> <amount>";
    }

    @Override
    public void perform(Player player, String @NotNull [] args) {
        // The permission is per item: for item key Foo the node is
        // "RaindropQuests.command.give.Foo". The length check comes first, so args[2] is only read
        // when four args exist.
        if (args.length == 4 && player.hasPermission("RaindropQuests.command.give." + args[2])) {
            if (checkInt(args[3]) && plugin.settings.customItemMap.containsKey(args[2])) {
                Player target = Bukkit.getPlayer(args[1]);
                if (target == null) {
                    player.sendMessage("Target player not found");
                    return;
                }
                // The same map entry is added once per pass, so an amount of 3 calls addItem three
                // times, and an amount of zero or less adds nothing.
                for (int i = 0; i < Integer.parseInt(args[3]); i++) {
                    target.getInventory().addItem(plugin.settings.customItemMap.get(args[2]));
                }
            }
        }
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        if (args.length == 4) {
            if (checkInt(args[3]) && plugin.settings.customItemMap.containsKey(args[2])) {
                Player target = Bukkit.getPlayer(args[1]);
                if (target == null) {
                    sender.sendMessage("Target player not found");
                    return;
                }
                for (int i = 0; i < Integer.parseInt(args[3]); i++) {
                    target.getInventory().addItem(plugin.settings.customItemMap.get(args[2]));
                }
            }
        }
    }

    /**
     * Returns true only when Integer.parseInt accepts the whole string, so "12" passes while "1.5"
     * or a number beyond the int range fails.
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
