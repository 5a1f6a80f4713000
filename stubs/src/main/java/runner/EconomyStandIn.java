// Stand-in for an economy plug-in serving the Vault Economy: balances kept in memory, and the
// console command "eco give|take|set <player> <amount>" and "eco balance <player>".
package runner;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EconomyStandIn implements Economy, CommandExecutor {
    private final Map<UUID, Double> balances = new HashMap<>();

    public double getBalance(OfflinePlayer player) {
        return balances.getOrDefault(player.getUniqueId(), 0.0);
    }

    public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
        if (getBalance(player) < amount) {
            return new EconomyResponse(0, getBalance(player), false, "Insufficient funds");
        }
        balances.put(player.getUniqueId(), getBalance(player) - amount);
        return new EconomyResponse(amount, getBalance(player), true, null);
    }

    public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
        balances.put(player.getUniqueId(), getBalance(player) + amount);
        return new EconomyResponse(amount, getBalance(player), true, null);
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player player = args.length >= 2 ? Bukkit.getPlayer(args[1]) : null;
        if (player == null || (args.length != 3 && !args[0].equalsIgnoreCase("balance"))) {
            sender.sendMessage("Usage: eco give|take|set <player> <amount> | eco balance <player>");
            return true;
        }
        switch (args[0].toLowerCase()) {
            case "give" -> depositPlayer(player, Double.parseDouble(args[2]));
            case "take" -> withdrawPlayer(player, Double.parseDouble(args[2]));
            case "set" -> balances.put(player.getUniqueId(), Double.parseDouble(args[2]));
            default -> { }
        }
        sender.sendMessage(player.getName() + " has $" + getBalance(player));
        return true;
    }
}
