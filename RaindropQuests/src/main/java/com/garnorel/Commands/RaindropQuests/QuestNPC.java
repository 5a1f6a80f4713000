/*
 * Spawns the quest NPC where the issuing player stands, using their coordinates, yaw and pitch,
 * and then sends the "QuestNPC" notification through the shared sender. The only gate is the
 * QuestNPC permission: there is no NPC enabled check and no LuckPerms rank check. Any extra
 * arguments are ignored.
 */
package com.garnorel.Commands.RaindropQuests;

import com.garnorel.Commands.SubCommand;
import com.garnorel.RaindropQuests;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class QuestNPC extends SubCommand {
    private final RaindropQuests plugin;
    public QuestNPC(RaindropQuests plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getName() {
        return "QuestNPC";
    }

    @Override
    public String getDescription() {
        return "Spawn the Quest NPC - Requires Citizens";
    }

    @Override
    public String getSyntax() {
        return ("/"+ plugin.settings.prefix +" QuestNPC");
    }

    @Override
    public void perform(@NotNull Player player, String[] args) {
        // A player without the permission gets no reply and no NPC.
        if (player.hasPermission("RaindropQuests.command.QuestNPC")) {
                plugin.settings.npcManager.createQuestNPC(player.getWorld(),
                        player.getLocation().getX(),
                        player.getLocation().getY(),
                        player.getLocation().getZ(),
                        player.getLocation().getYaw(),
                        player.getLocation().getPitch());
                plugin.settings.send.sendMessage(player,
                        plugin.settings.cm.getMessages().get("QuestNPC"),
                        plugin.settings.cm.getDiscord(),
                        plugin.settings.cm.getLogger(),
                        plugin.settings.cm.getBroadcast(),
                        plugin.settings.cm.getPlayer(),
                        plugin.settings.discords.get("Commands"));

        }
    }
    @Override
    public void perform(CommandSender sender, String[] args) {
        // Console and other non-player senders have no location, so they are refused before the
        // Player overload is reached.
        if(sender instanceof Player player){
            perform(player, args);
        } else {
            sender.sendMessage("Only players can issue this command");
        }
    }
}
