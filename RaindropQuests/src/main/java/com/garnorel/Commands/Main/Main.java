/*
 * Subcommand that opens the main GUI for a player who holds the MainGUI permission. The
 * CommandSender overload passes player senders on to the Player overload and refuses every other
 * sender with a message. The syntax string is rebuilt from the prefix in plugin.settings each time
 * it is requested.
 */
package com.garnorel.Commands.Main;

import com.garnorel.Commands.SubCommand;
import com.garnorel.RaindropQuests;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class Main extends SubCommand {
    private final RaindropQuests plugin;

    public Main (RaindropQuests plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getName() {
        return "MainGUI";
    }

    @Override
    public String getDescription() {
        return "Opens the main GUI";
    }

    @Override
    public String getSyntax() {
        return "/"+plugin.settings.prefix+" MainGUI";
    }

    @Override
    public void perform(@NotNull Player player, String[] args) {
        // Without the permission nothing happens and no reply is sent.
        if (player.hasPermission("RaindropQuests.command.MainGUI")) {
            plugin.settings.mainGUI.createMainGUI(player);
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
