// Stand-in for the LuckPerms plug-in (not its API, which is the real one): groups, each player's
// groups, prefix and suffix, kept in memory. It answers the API calls the plug-in makes through a
// proxy, and the console commands "lp creategroup <group>", "lp user <player> parent add <group>",
// "lp user <player> meta setprefix|setsuffix <priority> <text>" and "lp user <player> info".
package runner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.model.group.Group;
import net.luckperms.api.model.group.GroupManager;
import net.luckperms.api.model.user.User;
import net.luckperms.api.model.user.UserManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LuckPermsStandIn implements CommandExecutor {
    private final Set<String> groups = new LinkedHashSet<>(List.of("default"));
    private final Map<UUID, Set<String>> parents = new HashMap<>();
    private final Map<UUID, String> prefixes = new HashMap<>();
    private final Map<UUID, String> suffixes = new HashMap<>();

    private Set<String> parentsOf(UUID id) {
        return parents.computeIfAbsent(id, k -> new LinkedHashSet<>(List.of("default")));
    }

    /** The LuckPerms API object, answering only the calls the plug-in makes. */
    public LuckPerms api() {
        GroupManager groupManager = proxy(GroupManager.class, (name, args) ->
                name.equals("getGroup") && groups.contains(((String) args[0]).toLowerCase()) ? group((String) args[0]) : null);
        // Gives a user for any UUID; LuckPerms returns null for users it has not loaded.
        UserManager userManager = proxy(UserManager.class, (name, args) ->
                name.equals("getUser") && args[0] instanceof UUID id ? user(id) : null);
        // Any other call answers null, and a call with a primitive return type then throws
        // NullPointerException on unboxing.
        return proxy(LuckPerms.class, (name, args) -> switch (name) {
            case "getGroupManager" -> groupManager;
            case "getUserManager" -> userManager;
            default -> null;
        });
    }

    private Group group(String name) {
        return proxy(Group.class, (method, args) -> method.equals("getName") ? name.toLowerCase() : null);
    }

    private User user(UUID id) {
        return proxy(User.class, (method, args) -> {
            // Only direct parent groups come back and the query options are ignored; LuckPerms
            // also returns groups inherited through other groups.
            if (!method.equals("getInheritedGroups")) return null;
            List<Group> inherited = new ArrayList<>();
            parentsOf(id).forEach(g -> inherited.add(group(g)));
            return inherited;
        });
    }

    private interface Answer {
        Object answer(String method, Object[] args);
    }

    private static <T> T proxy(Class<T> type, Answer answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) ->
                switch (method.getName()) {
                    case "equals" -> self == args[0];
                    case "hashCode" -> System.identityHashCode(self);
                    case "toString" -> type.getSimpleName() + " (stand-in)";
                    default -> answer.answer(method.getName(), args);
                }));
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 2 && args[0].equalsIgnoreCase("creategroup")) {
            groups.add(args[1].toLowerCase());
            sender.sendMessage("[LP] " + args[1].toLowerCase() + " was successfully created.");
            return true;
        }
        Player player = args.length >= 3 && args[0].equalsIgnoreCase("user") ? Bukkit.getPlayer(args[1]) : null;
        if (player == null) {
            sender.sendMessage("[LP] Usage: lp creategroup <group> | lp user <player> parent add <group> | "
                    + "lp user <player> meta setprefix|setsuffix <priority> <text> | lp user <player> info");
            return true;
        }
        UUID id = player.getUniqueId();
        if (args[2].equalsIgnoreCase("info")) {
            sender.sendMessage("[LP] " + player.getName() + ": groups " + parentsOf(id) + ", prefix " + prefixes.get(id)
                    + ", suffix " + suffixes.get(id));
        } else if (args.length == 5 && args[2].equalsIgnoreCase("parent") && args[3].equalsIgnoreCase("add")) {
            if (!groups.contains(args[4].toLowerCase())) {
                sender.sendMessage("[LP] A group named " + args[4] + " could not be found.");
                return true;
            }
            parentsOf(id).add(args[4].toLowerCase());
            sender.sendMessage("[LP] " + player.getName() + " now inherits permissions from " + args[4].toLowerCase() + ".");
        } else if (args.length >= 6 && args[2].equalsIgnoreCase("meta") && args[3].matches("(?i)set(pre|suf)fix")) {
            String text = String.join(" ", Arrays.copyOfRange(args, 5, args.length)).replace("\"", "");
            (args[3].equalsIgnoreCase("setprefix") ? prefixes : suffixes).put(id, text);
            sender.sendMessage("[LP] " + player.getName() + " now has " + args[3].substring(3).toLowerCase() + " " + text + ".");
        } else {
            sender.sendMessage("[LP] Unknown lp command.");
        }
        return true;
    }
}
