// Stand-in for the Bukkit API: the server's static facade, holding the state a running server keeps.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public final class Bukkit {
    /** Where the server prints what a person would see. */
    public static Consumer<String> console = System.out::println;
    public static final Map<String, Player> players = new LinkedHashMap<>();
    public static final Map<String, CommandExecutor> commands = new HashMap<>();
    private static final List<Recipe> recipes = new ArrayList<>();
    private static PluginManager pluginManager = new PluginManager();
    private static ServicesManager servicesManager = new ServicesManager();
    private static final CommandSender consoleSender = new CommandSender() {
        public void sendMessage(String message) { console.accept("[console] " + message); }
        public boolean hasPermission(String permission) { return true; }
        public String getName() { return "CONSOLE"; }
    };

    private Bukkit() {}

    /** Forgets every player, plug-in, command, recipe and service, as a fresh server start. */
    public static void reset() {
        players.clear();
        commands.clear();
        recipes.clear();
        pluginManager = new PluginManager();
        servicesManager = new ServicesManager();
    }

    /**
     * Keys must be lower case. Only an exact name, ignoring case, finds a player in this stub,
     * while Bukkit falls back to an online player whose name starts with the given text.
     */
    public static Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public static Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public static int broadcastMessage(String message) {
        console.accept("[broadcast] " + message);
        return players.size();
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(owner, size, title);
    }

    public static boolean addRecipe(Recipe recipe) {
        return recipes.add(recipe);
    }

    /** The first registered shaped recipe the crafting grid matches, or null. */
    public static Recipe getRecipeFor(ItemStack[] matrix) {
        for (Recipe recipe : recipes) {
            if (recipe instanceof ShapedRecipe shaped && shaped.matches(matrix)) return recipe;
        }
        return null;
    }

    public static CommandSender getConsoleSender() {
        return consoleSender;
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        CommandExecutor executor = commands.get(words[0].toLowerCase());
        if (executor == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        try {
            return executor.onCommand(sender, new Command(words[0]), words[0], args);
        } catch (RuntimeException | AssertionError e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            console.accept("[SEVERE] " + e);
            return false;
        }
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static ServicesManager getServicesManager() {
        return servicesManager;
    }
}
