/*
 * Routes /rq calls to a fixed set of subcommand objects, each built once with the plug-in. With no
 * arguments it prints every subcommand's syntax and description in list order. Otherwise it runs
 * the first subcommand whose name matches args[0], passing the full args array, or reports an
 * unknown name.
 */
package com.garnorel.Commands;

import com.garnorel.Commands.Main.Main;
import com.garnorel.Commands.RaindropQuests.AutoCondense;
import com.garnorel.Commands.RaindropQuests.Give;
import com.garnorel.Commands.RaindropQuests.Info;
import com.garnorel.Commands.RaindropQuests.KillCount;
import com.garnorel.Commands.RaindropQuests.LoadBlocks;
import com.garnorel.Commands.RaindropQuests.MelonWand;
import com.garnorel.Commands.RaindropQuests.Passive;
import com.garnorel.Commands.RaindropQuests.PassivesGUI;
import com.garnorel.Commands.RaindropQuests.PassivesNPC;
import com.garnorel.Commands.RaindropQuests.Quest;
import com.garnorel.Commands.RaindropQuests.QuestGUI;
import com.garnorel.Commands.RaindropQuests.QuestNPC;
import com.garnorel.Commands.RaindropQuests.RanksNPC;
import com.garnorel.Commands.RaindropQuests.Reload;
import com.garnorel.Commands.RaindropQuests.SaveBlocks;
import com.garnorel.RaindropQuests;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * The /rq executor: hands the call to the subcommand named by args[0], ignoring case, or lists
 * them all when none is named.
 */
public class CommandManager implements CommandExecutor {
    private final List<SubCommand> subCommands;

    public CommandManager(RaindropQuests plugin) {
        // List.of gives a fixed, unmodifiable list whose order is both the help order and the
        // match order, so if two subcommands ever share a name the earlier one wins.
        subCommands = List.of(new Main(plugin), new Info(plugin), new Quest(plugin), new QuestGUI(plugin),
                new PassivesGUI(plugin), new Passive(plugin), new KillCount(plugin), new Give(plugin),
                new MelonWand(plugin), new AutoCondense(plugin), new QuestNPC(plugin), new PassivesNPC(plugin),
                new RanksNPC(plugin), new LoadBlocks(plugin), new SaveBlocks(plugin), new Reload(plugin));
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            for (SubCommand subCommand : subCommands) {
                sender.sendMessage(subCommand.getSyntax() + " - " + subCommand.getDescription());
            }
            return true;
        }
        for (SubCommand subCommand : subCommands) {
            if (subCommand.getName().equalsIgnoreCase(args[0])) {
                // sender is typed CommandSender, so Java picks the perform(CommandSender,
                // String[]) overload at compile time even when a player ran the command.
                subCommand.perform(sender, args);
                return true;
            }
        }
        sender.sendMessage("Unknown subcommand. Type /" + label + " for the list.");
        // Returning true here and in the branches above stops Bukkit from also printing the
        // command's usage text.
        return true;
    }
}
