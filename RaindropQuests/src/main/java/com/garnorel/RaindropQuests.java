/*
 * Plugin entry point. On enable it writes the default files, builds Misc and then Settings, adds
 * two condense recipes, registers the event listeners and binds the command executor. The order of
 * these steps matters: Settings calls plugin.misc and reads the files saved just before it, and
 * the recipes use item stacks that Settings creates.
 */
package com.garnorel;

import com.garnorel.Commands.CommandManager;
import com.garnorel.Listeners.Crafting;
import com.garnorel.Listeners.InventoryClick;
import com.garnorel.Listeners.MobKill;
import com.garnorel.Listeners.MobManager;
import com.garnorel.Misc.Misc;
import com.garnorel.Settings.Settings;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in: loads the settings, registers the listeners, the condense recipes and the /rq
 * command.
 */
public final class RaindropQuests extends JavaPlugin {
    public Settings settings;
    public Misc misc;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        // Passing false keeps an existing ranks.yml, so only a missing file is written.
        saveResource("ranks.yml", false);
        // Misc must exist first because the Settings constructor calls plugin.misc.
        misc = new Misc(this);
        settings = new Settings(this);
        // A full grid of dirt or cobblestone gets a result that Crafting then corrects to the tier.
        addCondenseRecipe("looseDirt", settings.dirt.looseDirtItem, Material.DIRT);
        addCondenseRecipe("weakStone", settings.stone.weakStoneItem, Material.COBBLESTONE);
        Bukkit.getPluginManager().registerEvents(new Crafting(this), this);
        Bukkit.getPluginManager().registerEvents(new InventoryClick(this, settings), this);
        Bukkit.getPluginManager().registerEvents(new MobManager(this), this);
        Bukkit.getPluginManager().registerEvents(new MobKill(this), this);
        // requireNonNull makes enable fail with an exception if rq is not declared in plugin.yml.
        Objects.requireNonNull(getCommand("rq")).setExecutor(new CommandManager(this));
        getLogger().info("RaindropQuests enabled");
    }

    /**
     * Registers a shaped recipe under this plugin's namespace and the given key, and every one of
     * its nine grid slots takes the given material.
     */
    private void addCondenseRecipe(String key, ItemStack result, Material material) {
        Bukkit.addRecipe(new ShapedRecipe(new NamespacedKey(this, key), result)
                .shape("XXX", "XXX", "XXX").setIngredient('X', material));
    }
}
