package com.garnorel.Commands;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * One /rq subcommand. args keep the subcommand name at [0].
 */
public abstract class SubCommand {
    public abstract String getName();

    public abstract String getDescription();

    public abstract String getSyntax();

    /**
     * Subclasses here route the sender overload to this one when the sender is a player.
     */
    public abstract void perform(Player player, String[] args);

    public abstract void perform(CommandSender sender, String[] args);
}
