package com.garnorel.Commands.RaindropQuests;

import com.garnorel.Block.Block;
import com.garnorel.Commands.SubCommand;
import com.garnorel.RaindropQuests;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * Subcommand that reloads blocks from the database after a two-step confirmation.
 */
public class LoadBlocks extends SubCommand {
    private final RaindropQuests plugin;
    /**
     * Holds the UUIDs of players who have been warned and not yet confirmed. An entry is removed
     * only after a confirmed load.
     */
    private final ArrayList<UUID> confirmation = new ArrayList<>();

    public LoadBlocks(RaindropQuests plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getName() {
        return "LoadBlocks";
    }

    @Override
    public String getDescription() {
        return "Load blocks from the database";
    }

    @Override
    public String getSyntax() {
        return "/"+plugin.settings.prefix+" LoadBlocks";
    }

    @Override
    public void perform(@NotNull Player player, String[] args) {
        if (player.hasPermission("RaindropQuests.command.LoadBlocks")) {
            // The first call only warns and records the player. The second call does the reload,
            // which replaces the loaded data with the database data.
            if (confirmation.contains(player.getUniqueId())) {
                player.sendMessage("Retrieving information from database...");
                plugin.misc.loadBlocks();
                // The row estimate is taken from settings.blocks after loadBlocks, so it reflects
                // the freshly loaded list.
                messageBlockUpdate(plugin.settings.blocks, player);
                player.sendMessage("Data loaded.");
                confirmation.remove(player.getUniqueId());
            } else {
                confirmation.add(player.getUniqueId());
                player.sendMessage(plugin.misc.translateText("&4WARNING THIS RESETS LOADED DATA WITH DATABASE DATA. TO SAVE DATA TO THE DATABASE USE /rq SaveBlocks"));
                player.sendMessage(plugin.misc.translateText("&9Please &4confirm &9with /rq LoadBlocks"));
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
     * If data.size() is less than 5, then print out a message saying that the data is being loaded into 1 row.
     * Otherwise, print out a message saying that the data is being loaded into data.size()/5 rows.
     *
     * @param data The ArrayList of blocks to load.
     * @param player The player who is running the command
     */
    public static void messageBlockUpdate(@NotNull ArrayList<Block> data, Player player) {
        // The row estimate uses integer division by 5. For example, 12 blocks gives 2 rows and 4
        // blocks gives 1 row. Fewer than 5 blocks is shown as 1 row so it never reads 0.
        if (data.size() < 5) {
            player.sendMessage("Loading approximately " + data.size() + " blocks " + " into 1 row");
        } else {
            player.sendMessage("Loading approximately " + data.size() + " blocks " + " into " + (data.size()/5) + " rows");
        }
    }
}
