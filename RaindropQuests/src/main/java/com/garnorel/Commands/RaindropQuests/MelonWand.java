/*
 * Subcommand that hands out a melon wand whose lore and persistent data record a charge count. The
 * constructor builds one ItemStack from the material named in the autoMelons config, and that
 * stack is reused for every give. Before each addItem, updateWand rewrites its name, lore, usage
 * value and a new random UUID, so the rewrite must come first for the given wand to carry the
 * requested charges. Charges and player name may be given in either order.
 */
package com.garnorel.Commands.RaindropQuests;

import com.garnorel.Commands.SubCommand;
import com.garnorel.RaindropQuests;

import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;

public class MelonWand extends SubCommand {
    private final ItemStack wand;
    private final RaindropQuests plugin;

    public MelonWand(@NotNull RaindropQuests plugin) {
        this.plugin = plugin;

        // The configured material name is upper-cased before the lookup. An unknown name makes
        // requireNonNull throw, which stops construction.
        wand = new ItemStack(Objects.requireNonNull(Material.getMaterial(plugin.settings.autoMelonsConfig.wandMaterial().toUpperCase())));

        // The stack starts with 10 charges until a give sets another value.
        updateWand(10);
    }

    @Override
    public String getName() {
        return "MelonWand";
    }

    @Override
    public String getDescription() {
        return "Gives the player a melon wand";
    }

    @Override
    public String getSyntax() {
        return "/"+plugin.settings.prefix+" MelonWand <Charges> <PlayerName>";
    }

    @Override
    public void perform(@NotNull Player player, String[] args) {
        if (player.hasPermission("RaindropQuests.command.MelonWand")) {
            // Dispatch depends on the arg count. One arg gives the sender 10 charges. Two args
            // treat args[1] as charges for the sender, or else as a player name who gets 10
            // charges. Three args accept "<charges> <player>" or "<player> <charges>". More args
            // get the usage reply.
            if (args.length > 1) {
                if (args.length == 2) {
                    // For example, "/rq MelonWand 5" gives the sender a 5-charge wand, while "/rq
                    // MelonWand Steve" gives Steve a 10-charge wand.
                    if (isInt(args[1])) {
                        updateWand(Integer.parseInt(args[1]));
                        player.getInventory().addItem(wand);
                    } else {
                        Player target = Bukkit.getPlayer(args[1]);
                        if (target != null) {
                            updateWand(10);
                            target.getInventory().addItem(wand);
                        } else {
                            player.sendMessage("Incorrect parameters: /rq MelonWand <charges> <player>");
                        }
                    }
                } else if (args.length == 3) {
                    if (isInt(args[1])) {
                        Player target = Bukkit.getPlayer(args[2]);
                        if (target != null) {
                            updateWand(Integer.parseInt(args[1]));
                            target.getInventory().addItem(wand);
                        } else {
                            player.sendMessage("Incorrect parameters: /rq MelonWand <charges> <player>");
                        }
                    } else {
                        Player target = Bukkit.getPlayer(args[1]);
                        // Here args[1] is not a number, so it must be a player name and args[2]
                        // must be the charges, as in "Steve 5".
                        if (target != null && isInt(args[2])) {
                            updateWand(Integer.parseInt(args[2]));
                            target.getInventory().addItem(wand);
                        } else {
                            player.sendMessage("Incorrect parameters: /rq MelonWand <charges> <player>");
                        }
                    }
                } else {
                    player.sendMessage("Incorrect parameters: /rq MelonWand <charges> <player>");
                }
            } else {
                updateWand(10);
                player.getInventory().addItem(wand);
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
     * Returns true only when the whole string parses as an int, so negative values such as "-1"
     * also pass.
     */
    public boolean isInt(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }


    /**
     * This function updates the wand to use a given charge. It is used
     * to limit the number of times a wand can be used.
     *
     * @param charge The number of times the wand can be used.
     */
    public void updateWand(int charge) {
        ItemMeta meta = wand.getItemMeta();
        assert meta != null;
        meta.setDisplayName("Melon Wand");
        ArrayList<String> lore = new ArrayList<>();
        // A charge of -1 shows "Charges: Unlimited" in the lore, but the raw -1 is still stored
        // under the usage key.
        if (charge == -1) {
            lore.add("Charges: Unlimited");
        } else {
            lore.add("Charges: " + charge);
        }
        meta.setLore(lore);
        PersistentDataContainer data = meta.getPersistentDataContainer();
        // Both keys are namespaced to this plugin. "usage" holds the charge count, and "UUID" gets
        // a fresh random value on each call, so two wands given one after another carry different
        // UUIDs.
        data.set(new NamespacedKey(plugin, "usage"), PersistentDataType.INTEGER, charge);
        data.set(new NamespacedKey(plugin, "UUID"), PersistentDataType.STRING, UUID.randomUUID().toString());
        // The meta must be written back, because the ItemMeta edited above is a copy and its
        // changes reach the stack only through setItemMeta.
        wand.setItemMeta(meta);
    }


}
