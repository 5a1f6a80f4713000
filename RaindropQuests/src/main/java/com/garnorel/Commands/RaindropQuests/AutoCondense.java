/*
 * Subcommand that condenses melon slices in the issuing player's inventory by running condense
 * from ManageInventory. Non-player senders are refused through the CommandSender overload. Players
 * who lack the MelCon permission get no feedback.
 */
package com.garnorel.Commands.RaindropQuests;

import com.garnorel.AutoMelons.ManageInventory;
import com.garnorel.Commands.SubCommand;
import com.garnorel.RaindropQuests;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class AutoCondense extends SubCommand {
    private final RaindropQuests plugin;

    public AutoCondense (RaindropQuests plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getName() {
        return "MelCon";
    }

    @Override
    public String getDescription() {
        return "Auto condense melon slices";
    }

    @Override
    public String getSyntax() {
        return "/"+plugin.settings.prefix+" MelCon";
    }

    @Override
    public void perform(@NotNull Player player, String[] args) {
        if (player.hasPermission("RaindropQuests.command.MelCon")) {
            // A new ManageInventory is built on each call, so no state from this command carries
            // over between calls.
            new ManageInventory(plugin).condense(player);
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

}
