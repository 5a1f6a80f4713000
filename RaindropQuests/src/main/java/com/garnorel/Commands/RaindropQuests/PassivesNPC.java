/*
 * Spawns a passives NPC at the issuing player's exact position and facing, then sends the
 * "PassivesNPC" notification through the shared sender. Three gates run in order: the Passives NPC
 * entry must be enabled, the LuckPerms rank groups must be present, and the player must hold the
 * permission. Failing any of them ends the command without a message to the player. Extra
 * arguments are ignored.
 */
package com.garnorel.Commands.RaindropQuests;

import com.garnorel.Commands.SubCommand;
import com.garnorel.RaindropQuests;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PassivesNPC extends SubCommand {
    private final RaindropQuests plugin;
    public PassivesNPC(RaindropQuests plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getName() {
        return "PassivesNPC";
    }

    @Override
    public String getDescription() {
        return "Spawns a Passives NPC - Requires Citizens";
    }

    @Override
    public String getSyntax() {
        return ("/"+ plugin.settings.prefix +" PassivesNPC");
    }

    @Override
    public void perform(Player player, String[] args) {
        // The NPCs map is expected to hold a "Passives" entry, and this check comes before the
        // permission check, so a disabled NPC ends the command for every player.
        if (!plugin.settings.NPCs.get("Passives").enabled) return;
        if(!plugin.settings.rainingRanks.lpm.checkGroups(plugin.settings.rainingRanks.ranks)){
            if (plugin.settings.pm.getDebug()) {
                plugin.getLogger().warning("LuckPerm group ranks not loaded");
            }
        } else {
            if (player.hasPermission("RaindropQuests.command.PassivesNPC")) {
                // Yaw and pitch are passed along with the coordinates so the NPC faces the same
                // way the player does.
                plugin.settings.npcManager.createPassivesNPC(player.getWorld(),
                        player.getLocation().getX(),
                        player.getLocation().getY(),
                        player.getLocation().getZ(),
                        player.getLocation().getYaw(),
                        player.getLocation().getPitch());
                plugin.settings.send.sendMessage(player,
                        plugin.settings.cm.getMessages().get("PassivesNPC"),
                        plugin.settings.cm.getDiscord(),
                        plugin.settings.cm.getLogger(),
                        plugin.settings.cm.getBroadcast(),
                        plugin.settings.cm.getPlayer(),
                        plugin.settings.discords.get("Commands"));
            }
        }
    }
    @Override
    public void perform(CommandSender sender, String[] args) {
        // Non-player senders have no location to spawn at, so they are refused here.
        if(sender instanceof Player player){
            perform(player, args);
        } else {
            sender.sendMessage("Only players can issue this command");
        }
    }
}
