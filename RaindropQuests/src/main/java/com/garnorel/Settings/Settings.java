/*
 * Holds the plugin's whole configuration and the objects built from it, shared through
 * plugin.settings. The constructor loads config.yml first, then builds the sender, NPC manager,
 * menus, ranks module, dirt and stone item tiers, and a lookup of those items by custom ID.
 * reloadConfigs refreshes both files but keeps those built objects. loadConfig assigns fresh maps
 * and lists each time, so code that kept a reference to an old map goes on seeing the old data.
 */
package com.garnorel.Settings;

import com.garnorel.AutoMelons.AutoMelonsConfig;
import com.garnorel.Block.Block;
import com.garnorel.Database.Database;
import com.garnorel.Database.MySQL;
import com.garnorel.Database.SQLite;
import com.garnorel.GUI.MainGUI;
import com.garnorel.GUI.PassivesGUI;
import com.garnorel.GUI.QuestGUI;
import com.garnorel.Items.Dirt;
import com.garnorel.Items.Stone;
import com.garnorel.Listeners.NPCInfo;
import com.garnorel.Misc.Send;
import com.garnorel.NPC.NPCManager;
import com.garnorel.Passives.Passive;
import com.garnorel.Quests.Quest;
import com.garnorel.RaindropQuests;
import com.garnorel.RainingRanks.RainingRanks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Everything read from config.yml (and, through rainingRanks, ranks.yml), with the stores, menus
 * and helpers built from it. The data store that dbType names is opened once and kept open.
 */
public class Settings {
    private final RaindropQuests plugin;
    public String prefix;
    public String dbType;
    public SQLite db;
    public MySQL data;
    public boolean vault;
    public boolean economyVault;
    public String economyVaultSymbol;
    public Economy economy;
    public boolean customMoney;
    public String customMoneyName;
    public Material info_symbol;
    /**
     * One 54-slot (six-row) inventory, created with this object and not rebuilt on reload.
     */
    public final Inventory inv = Bukkit.createInventory(null, 54, "Passives");
    public Map<String, Passive> passives;
    public List<String> passiveNames;
    public Map<String, MessageSettings> passivesMessageMap;
    public List<Quest> quests;
    public List<String> questNames;
    public MessageSettings cm;
    /**
     * cm is built from messages.commands and pm from messages.plugin.
     */
    public MessageSettings pm;
    public final Send send;
    public Map<String, String> discords;
    public Map<String, NPCInfo> NPCs;
    public final NPCManager npcManager;
    public final MainGUI mainGUI;
    public final PassivesGUI passivesGUI;
    public final QuestGUI questGUI;
    public final RainingRanks rainingRanks;
    public boolean luckPerms;
    public boolean towny;
    public final List<String> allMobTypes = new ArrayList<>();
    public AutoMelonsConfig autoMelonsConfig;
    public final Map<String, ItemStack> customItemMap = new HashMap<>();
    public final Dirt dirt;
    public final Stone stone;
    public ArrayList<Block> blocks = new ArrayList<>();

    public Settings(RaindropQuests plugin) {
        this.plugin = plugin;
        // loadConfig runs before any helper is built, but plugin.settings is still null until this
        // constructor returns.
        loadConfig();
        send = new Send(plugin);
        npcManager = new NPCManager(plugin);
        mainGUI = new MainGUI(plugin);
        passivesGUI = new PassivesGUI(plugin);
        questGUI = new QuestGUI(plugin);
        rainingRanks = new RainingRanks(plugin);
        // Every EntityType constant name, in enum order; the list is filled once and not refilled
        // on reload.
        for (EntityType type : EntityType.values()) {
            allMobTypes.add(type.name());
        }
        dirt = new Dirt(plugin);
        stone = new Stone(plugin);
        // The ten tier items are keyed by their custom ID, so if two items shared an ID only the
        // later one would stay.
        for (ItemStack item : List.of(dirt.looseDirtItem, dirt.rockyDirtItem, dirt.packedDirtItem, dirt.heavyDirtItem,
                dirt.denseDirtItem, stone.weakStoneItem, stone.pettyStoneItem, stone.hardStoneItem, stone.roofRockItem,
                stone.brimstoneItem)) {
            customItemMap.put(plugin.misc.getCustomItemID(item), item);
        }
    }

    /** Reads config.yml and ranks.yml again. */
    public void reloadConfigs() {
        // reloadConfig rereads config.yml from disk, so the getConfig call in loadConfig then sees
        // the new values.
        plugin.reloadConfig();
        loadConfig();
        rainingRanks.reloadConfigs();
    }

    private void loadConfig() {
        FileConfiguration config = plugin.getConfig();
        prefix = config.getString("prefix", "rq");
        dbType = config.getString("database.type", "SQLite");
        // Any type other than SQLite, compared case-insensitively, selects MySQL; "sqlite" opens
        // SQLite, while "mysql" or any other word opens MySQL. A store is opened only while its
        // field is still null, so a reload that switches type opens the other store alongside the
        // first.
        if (dbType.equalsIgnoreCase("SQLite") && db == null) {
            db = new SQLite(plugin);
        } else if (!dbType.equalsIgnoreCase("SQLite") && data == null) {
            data = new MySQL(plugin);
        }
        // These checks only look for an installed plugin with that name.
        luckPerms = Bukkit.getPluginManager().getPlugin("LuckPerms") != null;
        towny = Bukkit.getPluginManager().getPlugin("Towny") != null;
        // Vault is used only when the config flag is on and the plugin is installed; economy is
        // still null if no Economy provider is registered.
        vault = config.getBoolean("economy.vault") && Bukkit.getPluginManager().getPlugin("Vault") != null;
        economyVault = vault;
        economy = vault ? Bukkit.getServicesManager().load(Economy.class) : null;
        economyVaultSymbol = config.getString("economy.vaultSymbol", "$");
        customMoney = config.getBoolean("economy.customMoney");
        customMoneyName = config.getString("economy.customMoneyName", "Raindrops");
        info_symbol = Material.valueOf(config.getString("infoSymbol", "BOOK"));
        cm = new MessageSettings(config.getConfigurationSection("messages.commands"));
        pm = new MessageSettings(config.getConfigurationSection("messages.plugin"));
        discords = new HashMap<>();
        ConfigurationSection discord = config.getConfigurationSection("discord");
        for (String key : discord == null ? List.<String>of() : discord.getKeys(false)) {
            discords.put(key, discord.getString(key));
        }
        NPCs = new HashMap<>();
        // Exactly three NPC entries; each is enabled unless set to false and takes its key as name
        // unless a name is configured.
        for (String key : List.of("Quest", "Passives", "Ranks")) {
            NPCs.put(key, new NPCInfo(config.getBoolean("npcs." + key + ".enabled", true),
                    config.getString("npcs." + key + ".name", key)));
        }
        autoMelonsConfig = new AutoMelonsConfig(config.getString("autoMelons.wandMaterial", "BLAZE_ROD"));
        passives = new LinkedHashMap<>();
        passivesMessageMap = new HashMap<>();
        ConfigurationSection passiveSection = config.getConfigurationSection("passives");
        // Passive names keep their config order, and passives and passivesMessageMap use those
        // same names as keys.
        passiveNames = passiveSection == null ? new ArrayList<>() : new ArrayList<>(passiveSection.getKeys(false));
        for (String name : passiveNames) {
            ConfigurationSection section = passiveSection.getConfigurationSection(name);
            passives.put(name, new Passive(section));
            // Each passive's own messages subsection; when it is absent, the null-section defaults
            // of MessageSettings apply.
            passivesMessageMap.put(name, new MessageSettings(section.getConfigurationSection("messages")));
        }
        quests = new ArrayList<>();
        ConfigurationSection questSection = config.getConfigurationSection("quests");
        // questNames and quests line up by position: quests.get(i) is the quest named
        // questNames.get(i).
        questNames = questSection == null ? new ArrayList<>() : new ArrayList<>(questSection.getKeys(false));
        for (String name : questNames) {
            quests.add(new Quest(questSection.getConfigurationSection(name)));
        }
    }

    public Passive getPassive(String name) {
        return passives.get(name);
    }

    /** The passive shown at slot of the passives menu, or null. */
    public Passive getPassiveAt(int slot) {
        for (Passive passive : passives.values()) {
            if (passive.getIndex() == slot) return passive;
        }
        return null;
    }

    /** The open data store: settings.db for SQLite, settings.data otherwise. */
    public Database store() {
        // Uses the same test as loadConfig, so it returns the store opened for the current type.
        return dbType.equalsIgnoreCase("SQLite") ? db : data;
    }
}
