/*
 * Builds and opens a prefix selection menu for a player from the LuckPerms groups they hold.
 * getPlayerPrefixes maps each group to the prefixes of matching ranks and alt ranks.
 * createPrefixGUI then keeps the configured prefix items whose rank prefix matches one of those
 * strings, and the configured GUI type decides the layout. With Towny support and the Towny prefix
 * toggle on, a rank built from the player's mayor name or town rank becomes one more item.
 * Settings are read from the shared plugin on every call.
 */
package com.garnorel.RainingRanks.LuckPerms;

import com.garnorel.RaindropQuests;
import com.garnorel.RainingRanks.Ranks.Rank;

import de.studiocode.invui.gui.GUI;
import de.studiocode.invui.gui.impl.SimpleGUI;
import de.studiocode.invui.window.impl.single.SimpleWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.entity.Player;

public class PrefixManager {

  /**
   * Manages prefixes for players.
   */

  private RaindropQuests plugin;

  /**
   * Constructor for PrefixManager.
   *
   * @param plugin The RaindropQuests plugin instance.
   */
  public PrefixManager(RaindropQuests plugin) {
    this.plugin = plugin;
  }

  public void createPrefixGUI(Player player) {
    // Without LuckPerms the method returns before any lookup, so no window opens; the warning
    // appears only in debug mode.
    if (!plugin.settings.luckPerms) {
      if (plugin.settings.pm.getDebug()) {
        plugin.getLogger().warning("LuckPerms not found. Cancelling GUI...");
      }
      return;
    }
    ArrayList<String> playerPrefixes = getPlayerPrefixes(player);
    List<PrefixItem> playerPrefixItems = new ArrayList<>();
    // Every item is compared with every prefix ignoring case, so an item is added once per
    // matching string; "[VIP]" and "[vip]" both survive deduplication and add the same item twice.
    for (PrefixItem prefixItem : plugin.settings.rainingRanks.prefixGUIItem.values()) {
      for (String tempPrefix : playerPrefixes) {
        if (prefixItem.rank.prefix.equalsIgnoreCase(tempPrefix)) {
          playerPrefixItems.add(prefixItem);
        }
      }
    }
    GUI gui;
    if (plugin.settings.rainingRanks.guiType.equalsIgnoreCase("Tab")) {
      List<GUI> guiList = new ArrayList<>();
      // Tab mode builds nine 9x6 pages for tiers 1 through 9, so an item whose tier is outside
      // that range appears on no tab.
      for (int i = 1; i < 10; i++) {
        GUI tempGUI = new SimpleGUI(9, 6);
        for (PrefixItem prefixItem : playerPrefixItems) {
          if (prefixItem.rank.tier == i) {
            tempGUI.addItems(prefixItem);
          }
        }
        // The Towny item goes only on the tab equal to the configured Towny prefix tab, so an
        // index outside 1 to 9 places it nowhere. A mayor gets the mayor-name rank; otherwise a
        // non-blank town rank is used, and a blank one adds nothing.
        if (plugin.settings.towny && i == plugin.settings.rainingRanks.townyPrefixTab
            && plugin.settings.rainingRanks.townyPrefix) {
          if (plugin.settings.rainingRanks.townyManager.checkMayor(player)) {
            Rank rank = new Rank(plugin.settings.rainingRanks.townyManager.getMayorName(player),
                plugin.settings.rainingRanks.townPrefixMaterial, "Towny", null, null, null, null,
                null, "Towny", plugin.settings.rainingRanks.townyManager.getMayorName(player),
                plugin.settings.rainingRanks.townyManager.getMayorName(player), null, -1, 8);
            tempGUI.addItems(new PrefixItem(plugin, rank));
          } else if (!plugin.settings.rainingRanks.townyManager.getTownRank(player).isBlank()) {
            Rank rank = new Rank(plugin.settings.rainingRanks.townyManager.getTownRank(player),
                plugin.settings.rainingRanks.townPrefixMaterial, "Towny", null, null, null, null,
                null, "Towny",
                plugin.settings.rainingRanks.townyManager.getTownRank(player),
                plugin.settings.rainingRanks.townyManager.getTownRank(player), null, -1, 8);
            tempGUI.addItems(new PrefixItem(plugin, rank));
          }
        }
        guiList.add(tempGUI);
      }
      gui = plugin.settings.rainingRanks.guiManager.getTabbedGUI(guiList);
    } else if (plugin.settings.rainingRanks.guiType.equalsIgnoreCase("Scroll")) {
      // Scroll and the default paged layout both receive the list after the Towny item is
      // appended; any guiType other than Tab or Scroll, ignoring case, ends up paged.
      gui = plugin.settings.rainingRanks.guiManager.getPrefixScrolledGUI(
          createTownyPrefixItem(player, playerPrefixItems));
    } else {
      gui = plugin.settings.rainingRanks.guiManager.getPrefixPagedGUI(
          createTownyPrefixItem(player, playerPrefixItems));
    }
    new SimpleWindow(player, "Prefix Menu", gui).show();
  }

  // Appends the player's Towny mayor or town rank prefix item, if Towny prefixes are enabled.
  private  List<PrefixItem> createTownyPrefixItem(Player player, List<PrefixItem> playerPrefixItems) {
    // The given list is changed in place and returned, so the caller's list also gains the Towny
    // item.
    if (!plugin.settings.towny) {
      return playerPrefixItems;
    }
    if (plugin.settings.rainingRanks.townyPrefix) {
      // Mayor status is checked first, so a mayor never gets the town rank item even when one
      // exists.
      if (plugin.settings.rainingRanks.townyManager.checkMayor(player)) {
        Rank rank = new Rank(plugin.settings.rainingRanks.townyManager.getMayorName(player),
            plugin.settings.rainingRanks.townPrefixMaterial, "Towny", null, null, null, null, null,
            "Towny", plugin.settings.rainingRanks.townyManager.getMayorName(player),
            plugin.settings.rainingRanks.townyManager.getMayorName(player), null, -1, 8);
        playerPrefixItems.add(new PrefixItem(plugin, rank));
      } else if (!plugin.settings.rainingRanks.townyManager.getTownRank(player).isBlank()) {
        Rank rank = new Rank(plugin.settings.rainingRanks.townyManager.getTownRank(player),
            plugin.settings.rainingRanks.townPrefixMaterial, "Towny", null, null, null, null, null,
            "Towny", plugin.settings.rainingRanks.townyManager.getTownRank(player),
            null, null, -1, 8);
        playerPrefixItems.add(new PrefixItem(plugin, rank));
      }
    }
    return playerPrefixItems;
  }

  public ArrayList<String> getPlayerPrefixes(Player player) {
    Set<String> groups =
        plugin.settings.rainingRanks.lpm.getPlayerGroups(player);
    ArrayList<String> prefixes = new ArrayList<>();
    // Matching ignores case, so group "VIP" matches rank ID "vip"; a group matching entries in
    // both maps adds a prefix from each.
    for (String group : groups) {
      for (Rank rank : plugin.settings.rainingRanks.ranks.values()) {
        if (rank.rankID.equalsIgnoreCase(group.toLowerCase())) {
          prefixes.add(rank.prefix);
        }
      }
      for (Rank rank : plugin.settings.rainingRanks.altRanks.values()) {
        if (rank.rankID.equalsIgnoreCase(group.toLowerCase())) {
          prefixes.add(rank.prefix);
        }
      }
    }
    // Every entry of exactly "None" or "none" is dropped. Any other casing is left.
    prefixes.removeIf(placeholder -> "None".equals(placeholder) || "none".equals(placeholder));
    prefixes = removeDuplicates(prefixes);
    return prefixes;
  }

  /**
   * Keeps the first occurrence of each element in original order, using equals, so [A, B, A]
   * becomes [A, B]. The input is left as it was, and each contains call scans the new list, so
   * cost grows with the square of the size.
   */
  public <T> ArrayList<T> removeDuplicates(ArrayList<T> list) {
    ArrayList<T> newList = new ArrayList<T>();
    for (T element : list) {
      if (!newList.contains(element)) {
        newList.add(element);
      }
    }
    return newList;
  }
}
