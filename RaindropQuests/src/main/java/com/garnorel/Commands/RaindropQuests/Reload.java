/*
 * Reloads the plugin's configuration files on request from a player with the reload permission or
 * from the console. The CommandSender overload checks the argument count first. It then either
 * forwards players to the Player overload or reloads directly.
 */
package com.garnorel.Commands.RaindropQuests;

import com.garnorel.Commands.SubCommand;
import com.garnorel.RaindropQuests;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class Reload extends SubCommand {
    private final RaindropQuests plugin;

    public Reload(RaindropQuests plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getName() {
        return "reload";
    }

    @Override
    public String getDescription() {
        return "Reload config files";
    }

    @Override
    public String getSyntax() {
         return ("/" + plugin.settings.prefix + " reload");
    }

    /**
     * This overload does not look at args, so the argument count is checked only in the
     * CommandSender overload.
     */
    @Override
    public void perform(@NotNull Player player, String[] args) {
        if (player.hasPermission("RaindropQuests.command.reload")){
            plugin.settings.reloadConfigs();
            player.sendMessage("Config files reloaded.");
        }
    }
    @Override
    public void perform(CommandSender sender, String @NotNull [] args) {
        // Only the bare subcommand is accepted. With extra arguments neither path reloads, and the
        // usage text goes to the server log rather than to the sender.
        if (args.length == 1) {
            if (sender instanceof Player player) {
                perform(player, args);
            } else {
                // Console bypasses the permission check.
                plugin.settings.reloadConfigs();
                plugin.getLogger().info("Config files reloaded.");
            }
        } else {
            plugin.getLogger().info("Invalid arguments: /"+ plugin.settings.prefix +" reload");
        }
    }
}
