// The runner: plays the Minecraft server's part, which is not rebuilt here. It loads a plug-in
// through its plugin.yml (from a jar, or from the classpath for tests), registers the stand-in
// plug-ins (Vault, LuckPerms, Towny, Citizens) so it finds them, enables it, then takes typed
// lines as the console and players would:
//   <player> <command line>       that player (joins on first mention, op) runs a command
//   console <command line>        the console runs it
//   <player> click <slot> [left|right|shift_left], <player> drag <slot>, <player> close
//   <player> inv                  shows the player's own inventory
//   <player> craft <9 cells>      crafts at a table; each cell is a slot of the player's inventory or -
//   <player> kill <MOB> [spawner] kills a mob (spawned by a spawner when so said)
//   <player> tp <x> <y> <z> [yaw pitch]
//   give <player> <MATERIAL> [n], eco ..., lp ..., town new <town> <mayor> | add <town> <player> |
//   rank <player> <rank>          host commands the server and the other plug-ins answer
// It prints what a person would see, and each open inventory when it opens or changes.
package runner;

import com.palmergames.bukkit.towny.TownyAPI;
import com.palmergames.bukkit.towny.object.Town;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.citizensnpcs.api.CitizensAPI;
import net.luckperms.api.LuckPerms;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.SpawnerSpawnEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Runner {
    private final File dataFolder;
    private final Set<String> without;
    private final List<String> printed = new ArrayList<>();
    private final Map<Player, String> shown = new HashMap<>();
    private final Map<String, Town> towns = new HashMap<>();
    private JavaPlugin plugin;

    /** A fresh server; dataFolder null means plugins/name; without names stand-in plug-ins left out. */
    public Runner(File dataFolder, Consumer<String> out, Set<String> without) {
        this.dataFolder = dataFolder;
        this.without = without;
        Bukkit.reset();
        CitizensAPI.reset();
        TownyAPI.reset();
        Bukkit.console = line -> {
            String clean = ChatColor.stripColor(line);
            printed.add(clean);
            out.accept(clean);
        };
        addPlugin("Vault", () -> {
            EconomyStandIn economy = new EconomyStandIn();
            Bukkit.getServicesManager().register(Economy.class, economy, null);
            Bukkit.commands.put("eco", economy);
        });
        addPlugin("LuckPerms", () -> {
            LuckPermsStandIn luckPerms = new LuckPermsStandIn();
            Bukkit.getServicesManager().register(LuckPerms.class, luckPerms.api(), null);
            Bukkit.commands.put("lp", luckPerms);
        });
        addPlugin("Towny", () -> Bukkit.commands.put("town", (sender, c, label, args) -> town(sender, args)));
        addPlugin("Citizens", () -> { });
        Bukkit.commands.put("give", (sender, c, label, args) -> give(sender, args));
        vanillaRecipes();
    }

    private void addPlugin(String name, Runnable enable) {
        if (without.contains(name)) return;
        Bukkit.getPluginManager().addPlugin(() -> name);
        enable.run();
    }

    /** A few of the game's own recipes, so crafting has something besides the plug-in's. */
    private static void vanillaRecipes() {
        // Only seven of the game's recipes exist, and oak planks take only OAK_LOG, where the game
        // accepts any oak log or wood.
        recipe(Material.DIAMOND_PICKAXE, 1, Material.DIAMOND, "XXX", " S ", " S ");
        recipe(Material.GOLDEN_PICKAXE, 1, Material.GOLD_INGOT, "XXX", " S ", " S ");
        recipe(Material.IRON_PICKAXE, 1, Material.IRON_INGOT, "XXX", " S ", " S ");
        recipe(Material.OAK_PLANKS, 4, Material.OAK_LOG, "X");
        recipe(Material.STICK, 4, Material.OAK_PLANKS, "X", "X");
        recipe(Material.QUARTZ_BLOCK, 1, Material.QUARTZ, "XX", "XX");
        recipe(Material.BREAD, 1, Material.WHEAT, "XXX");
    }

    private static void recipe(Material result, int amount, Material ingredient, String... shape) {
        ShapedRecipe recipe = new ShapedRecipe(new NamespacedKey("minecraft", result.name().toLowerCase()),
                new ItemStack(result, amount)).shape(shape).setIngredient('X', ingredient);
        Bukkit.addRecipe(recipe.setIngredient('S', Material.STICK));
    }

    /** Loads and enables the plug-in in jar, or the one whose plugin.yml is on the classpath when null. */
    public void start(File jar) throws Exception {
        ClassLoader loader = jar == null ? Runner.class.getClassLoader()
                : new URLClassLoader(new URL[]{jar.toURI().toURL()}, Runner.class.getClassLoader());
        YamlConfiguration description;
        try (Reader reader = new InputStreamReader(loader.getResourceAsStream("plugin.yml"))) {
            description = YamlConfiguration.loadConfiguration(reader);
        }
        plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
        String name = description.getString("name");
        ConfigurationSection commands = description.getConfigurationSection("commands");
        File folder = dataFolder == null ? new File("plugins", name) : dataFolder;
        folder.mkdirs();
        plugin.init(name, folder, commands == null ? List.of() : new ArrayList<>(commands.getKeys(false)));
        Bukkit.getPluginManager().addPlugin(plugin);
        Bukkit.console.accept("[INFO] [" + name + "] Enabling " + name + " v" + description.getString("version"));
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
    }

    /** Carries out one typed line and returns what it printed. */
    public List<String> run(String line) {
        printed.clear();
        String[] words = line.trim().split("\\s+");
        String rest = line.trim().substring(words[0].length()).trim();
        if (words[0].equalsIgnoreCase("console")) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), rest);
        } else if (Bukkit.commands.containsKey(words[0].toLowerCase())) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line);
        } else if (words.length > 1) {
            act(join(words[0]), words);
        }
        showInventories();
        return new ArrayList<>(printed);
    }

    private Player join(String name) {
        Player player = Bukkit.getPlayer(name);
        if (player == null) {
            player = new Player(name);
            Bukkit.players.put(name.toLowerCase(), player);
            Bukkit.console.accept("[server] " + name + " joined the game");
        }
        return player;
    }

    private void act(Player player, String[] words) {
        Inventory top = player.getOpenInventory();
        switch (words[1].toLowerCase()) {
            case "click" -> {
                if (top == null) {
                    Bukkit.console.accept("[server] " + player.getName() + " has no inventory open");
                    return;
                }
                int slot = Integer.parseInt(words[2]);
                ClickType type = words.length > 3 ? ClickType.valueOf(words[3].toUpperCase()) : ClickType.LEFT;
                InventoryClickEvent event = new InventoryClickEvent(player, top, slot, type);
                Bukkit.getPluginManager().callEvent(event);
                // Any click type moves the whole stack straight into the player's inventory; the
                // server instead acts by click type, such as picking the stack onto the cursor.
                if (!event.isCancelled() && top.getItem(slot) != null && player.getOpenInventory() == top) {
                    player.getInventory().addItem(top.getItem(slot));
                    top.setItem(slot, null);
                }
            }
            case "drag" -> {
                int from = firstFilled(player.getInventory());
                int slot = Integer.parseInt(words[2]);
                if (top == null || from < 0) return;
                InventoryDragEvent event = new InventoryDragEvent(player, top);
                Bukkit.getPluginManager().callEvent(event);
                // The first filled slot of the player's inventory is moved whole into one slot; a
                // real drag spreads the cursor stack over the dragged slots.
                if (!event.isCancelled() && top.getItem(slot) == null) {
                    top.setItem(slot, player.getInventory().getItem(from));
                    player.getInventory().setItem(from, null);
                }
            }
            case "close" -> player.closeInventory();
            case "inv" -> Bukkit.console.accept("[" + player.getName() + "] inventory:" + describe(player.getInventory()));
            case "craft" -> craft(player, Arrays.copyOfRange(words, 2, words.length));
            case "kill" -> kill(player, EntityType.valueOf(words[2].toUpperCase()), words.length > 3);
            // Without both yaw and pitch the player faces yaw 0, pitch 0; the game's tp keeps the
            // current facing.
            case "tp" -> player.teleport(new Location(player.getWorld(), Double.parseDouble(words[2]),
                    Double.parseDouble(words[3]), Double.parseDouble(words[4]),
                    words.length > 6 ? Float.parseFloat(words[5]) : 0, words.length > 6 ? Float.parseFloat(words[6]) : 0));
            default -> Bukkit.dispatchCommand(player, String.join(" ", Arrays.copyOfRange(words, 1, words.length)));
        }
    }

    private static int firstFilled(Inventory inventory) {
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) != null) return i;
        }
        return -1;
    }

    private void craft(Player player, String[] cells) {
        Inventory inventory = player.getInventory();
        if (cells.length != 9) {
            Bukkit.console.accept("[server] craft takes nine cells: inventory slots or -");
            return;
        }
        int[] need = new int[inventory.getSize()];
        CraftingInventory table = new CraftingInventory(null);
        for (int i = 0; i < 9; i++) {
            if (cells[i].equals("-")) continue;
            int slot = Integer.parseInt(cells[i]);
            ItemStack item = inventory.getItem(slot);
            if (item == null || item.getAmount() <= need[slot]) {
                Bukkit.console.accept("[server] not enough items in slot " + slot);
                return;
            }
            need[slot]++;
            ItemStack one = item.clone();
            one.setAmount(1);
            table.setItem(i + 1, one);
        }
        Recipe recipe = Bukkit.getRecipeFor(table.getMatrix());
        if (recipe != null) {
            table.setRecipe(recipe);
            table.setResult(recipe.getResult());
        }
        // Fired once for the filled grid; the server fires it on each change to the grid.
        Bukkit.getPluginManager().callEvent(new PrepareItemCraftEvent(table));
        ItemStack result = table.getResult();
        if (result == null) {
            Bukkit.console.accept("[" + player.getName() + "] crafting: no result");
            return;
        }
        if (recipe != null) {
            CraftItemEvent event = new CraftItemEvent(player, table);
            Bukkit.getPluginManager().callEvent(event);
            if (event.isCancelled()) return;
        }
        for (int slot = 0; slot < need.length; slot++) {
            if (need[slot] > 0) {
                ItemStack item = inventory.getItem(slot);
                item.setAmount(item.getAmount() - need[slot]);
                inventory.setItem(slot, item.getAmount() > 0 ? item : null);
            }
        }
        // The result goes straight into the inventory; in the game it is taken from the table's
        // result slot by a click.
        inventory.addItem(result);
        Bukkit.console.accept("[" + player.getName() + "] crafted " + describe(result));
    }

    private void kill(Player killer, EntityType type, boolean fromSpawner) {
        PersistentDataContainer data = new PersistentDataContainer();
        LivingEntity mob = new LivingEntity() {
            public EntityType getType() { return type; }
            public PersistentDataContainer getPersistentDataContainer() { return data; }
            public Player getKiller() { return killer; }
        };
        // Both events fire in one step for the same mob; on a server the spawner event comes when
        // the mob spawns, before its death.
        if (fromSpawner) Bukkit.getPluginManager().callEvent(new SpawnerSpawnEvent(mob));
        Bukkit.getPluginManager().callEvent(new EntityDeathEvent(mob));
        Bukkit.console.accept("[server] " + killer.getName() + " killed a " + type + (fromSpawner ? " from a spawner" : ""));
    }

    private boolean give(CommandSender sender, String[] args) {
        Material material = args.length >= 2 ? Material.getMaterial(args[1].toUpperCase()) : null;
        if (material == null) {
            sender.sendMessage("Usage: give <player> <MATERIAL> [amount]");
            return true;
        }
        // An unknown name joins a new player instead of failing, as the game's give does when no
        // such player is online.
        Player player = join(args[0]);
        int amount = args.length > 2 ? Integer.parseInt(args[2]) : 1;
        player.getInventory().addItem(new ItemStack(material, amount));
        sender.sendMessage("Gave " + amount + " [" + material + "] to " + player.getName());
        return true;
    }

    private boolean town(CommandSender sender, String[] args) {
        if (args.length == 3 && args[0].equalsIgnoreCase("new")) {
            towns.put(args[1].toLowerCase(), new Town(args[1], TownyAPI.getInstance().getResident(join(args[2]))));
        } else if (args.length == 3 && args[0].equalsIgnoreCase("add") && towns.containsKey(args[1].toLowerCase())) {
            TownyAPI.getInstance().getResident(join(args[2])).setTown(towns.get(args[1].toLowerCase()));
        } else if (args.length == 3 && args[0].equalsIgnoreCase("rank")) {
            TownyAPI.getInstance().getResident(join(args[1])).getTownRanks().add(args[2]);
        } else {
            sender.sendMessage("Usage: town new <town> <mayor> | town add <town> <player> | town rank <player> <rank>");
            return true;
        }
        sender.sendMessage("[Towny] done");
        return true;
    }

    private void showInventories() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            Inventory open = player.getOpenInventory();
            String view = open == null ? null : "\"" + open.getTitle() + "\" (" + open.getSize() + " slots)" + describe(open);
            if (view != null && !view.equals(shown.get(player))) {
                Bukkit.console.accept("[" + player.getName() + "] sees " + view);
            }
            shown.put(player, view);
        }
    }

    private static String describe(Inventory inventory) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) != null) text.append("\n  ").append(i).append(": ").append(describe(inventory.getItem(i)));
        }
        return text.toString();
    }

    private static String describe(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        String text = item.getType() + " x" + item.getAmount();
        if (meta.hasDisplayName()) text += " \"" + meta.getDisplayName() + "\"";
        if (meta.getLore() != null) text += " " + meta.getLore();
        return meta.hasEnchants() ? text + " (glowing)" : text;
    }

    public static void main(String[] args) throws Exception {
        File jar = null;
        File data = null;
        Set<String> without = new HashSet<>();
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--data" -> data = new File(args[++i]);
                case "--without" -> without.add(args[++i]);
                default -> jar = new File(args[i]);
            }
        }
        Runner runner = new Runner(data, System.out::println, without);
        runner.start(jar);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        boolean echo = System.console() == null;
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank()) continue;
            if (echo) System.out.println("> " + line);
            runner.run(line);
        }
        runner.stop();
    }
}
