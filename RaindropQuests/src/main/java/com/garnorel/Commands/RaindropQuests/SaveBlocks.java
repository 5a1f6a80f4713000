/*
 * Lets a player with the SaveBlocks permission write the plugin's block data into the database
 * through the shared misc helper, with status messages before and after. Console senders are
 * refused.
 */
package com.garnorel.Commands.RaindropQuests;

import com.garnorel.Commands.SubCommand;
import com.garnorel.RaindropQuests;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class SaveBlocks extends SubCommand {
    private final RaindropQuests plugin;
    public SaveBlocks(RaindropQuests plugin) {
        this.plugin = plugin;
    }
    @Override
    public String getName() {
        return "SaveBlocks";
    }

    @Override
    public String getDescription() {
        return "Save blocks data into database";
    }

    @Override
    public String getSyntax() {
        return ("/"+ plugin.settings.prefix +" SaveBlocks");
    }

    @Override
    public void perform(@NotNull Player player, String[] args) {
        if (player.hasPermission("RaindropQuests.command.SaveBlocks")){
            // The first message is sent before saveBlocks is called and the second only after it
            // returns.
            player.sendMessage("Database updating...");
            plugin.misc.saveBlocks();
            player.sendMessage("Database updated.");
        }
    }
    @Override
    public void perform(CommandSender sender, String[] args) {
        // Non-player senders are refused here, so the console cannot trigger a save through this
        // command.
        if(sender instanceof Player player){
            perform(player, args);
        } else {
            sender.sendMessage("Only players can issue this command");
        }
    }
}
