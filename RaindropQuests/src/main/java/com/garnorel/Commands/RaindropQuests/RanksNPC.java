/*
 * Spawns a ranks NPC at the issuing player's position and facing, then sends the "RanksNPC"
 * notification through the shared sender. It follows the same gate order as the passives NPC
 * command: the "Ranks" NPC entry must be enabled, the LuckPerms rank groups must be present, and
 * only then is the permission checked. Each failed gate ends the command without telling the
 * player.
 */
package com.garnorel.Commands.RaindropQuests;

import com.garnorel.Commands.SubCommand;
import com.garnorel.RaindropQuests;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RanksNPC extends SubCommand {
    private final RaindropQuests plugin;
    public RanksNPC(RaindropQuests plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getName() {
        return "RanksNPC";
    }

    @Override
    public String getDescription() {
        return "Spawns a Ranks NPC - Requires Citizens";
    }

    @Override
    public String getSyntax() {
        return ("/"+ plugin.settings.prefix +" RanksNPC");
    }

    @Override
    public void perform(Player player, String[] args) {
        // The NPCs map is expected to hold a "Ranks" entry, and when that entry is disabled the
        // command stops before any other check.
        if (!plugin.settings.NPCs.get("Ranks").enabled) return;
        if(!plugin.settings.rainingRanks.lpm.checkGroups(plugin.settings.rainingRanks.ranks)){
            // The missing-groups warning is written to the server log only in debug mode.
            if (plugin.settings.pm.getDebug()) {
                plugin.getLogger().warning("LuckPerm group ranks not loaded");
            }
        } else {
            if (player.hasPermission("RaindropQuests.command.RanksNPC")) {
                plugin.settings.npcManager.createRanksNPC(player.getWorld(),
                        player.getLocation().getX(),
                        player.getLocation().getY(),
                        player.getLocation().getZ(),
                        player.getLocation().getYaw(),
                        player.getLocation().getPitch());
                // The notification goes out only after the NPC has been created.
                plugin.settings.send.sendMessage(player,
                        plugin.settings.cm.getMessages().get("RanksNPC"),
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
        if(sender instanceof Player player){
            perform(player, args);
        } else {
            sender.sendMessage("Only players can issue this command");
        }
    }
}
