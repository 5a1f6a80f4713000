/*
 * Builds and opens a suffix selection menu for a player based on the LuckPerms groups they belong
 * to. getPlayerSuffixes turns each group into the suffixes of matching ranks and alt ranks.
 * createSuffixGUI keeps the configured suffix items whose rank suffix matches one of those strings
 * and lays them out by the configured GUI type. With Towny support and the Towny suffix toggle
 * enabled, an extra item is built from the player's mayor name or town rank. Every call reads its
 * data from the shared plugin settings.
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

public class SuffixManager {

  /**
   * Manages suffixes for players.
   */

  private RaindropQuests plugin;

  /**
   * Constructor for SuffixManager.
   *
   * @param plugin The RaindropQuests plugin instance.
   */

  public SuffixManager(RaindropQuests plugin) {
    this.plugin = plugin;
  }

  public void createSuffixGUI(Player player) {
    // If LuckPerms is unavailable nothing is looked up and no window is shown; the warning is
    // logged only when debug is on.
    if (!plugin.settings.luckPerms) {
      if (plugin.settings.pm.getDebug()) {
        plugin.getLogger().warning("LuckPerms not found. Cancelling GUI...");
      }
      return;
    }
    ArrayList<String> playerSuffixes = getPlayerSuffixes(player);
    List<SuffixItem> playerSuffixItems = new ArrayList<>();
    // Matching ignores case and runs over every item and every suffix string, so two suffixes that
    // differ only in case, such as "[Pro]" and "[pro]", put the same item in the list twice.
    for (SuffixItem suffixItem : plugin.settings.rainingRanks.suffixGUIItem.values()) {
      for (String tempSuffix : playerSuffixes) {
        if (suffixItem.rank.suffix.equalsIgnoreCase(tempSuffix)) {
          playerSuffixItems.add(suffixItem);
        }
      }
    }
    GUI gui;
    if (plugin.settings.rainingRanks.guiType.equalsIgnoreCase("Tab")) {
      List<GUI> guiList = new ArrayList<>();
      // Nine pages are built, one per tier from 1 to 9; an item with a tier of 0, 10 or -1 lands
      // on none of them.
      for (int i = 1; i < 10; i++) {
        GUI tempGUI = new SimpleGUI(9, 6);
        for (SuffixItem suffixItem : playerSuffixItems) {
          if (suffixItem.rank.tier == i) {
            tempGUI.addItems(suffixItem);
          }
        }
        // Towny tab placement uses the suffix tab index and the suffix toggle.
        if (plugin.settings.towny && i == plugin.settings.rainingRanks.townySuffixTab
            && plugin.settings.rainingRanks.townySuffix) {
          // The mayor check comes first and yields a rank named after the mayor name; otherwise a
          // non-blank town rank is used and a blank one adds no item. A configured tab index
          // outside 1 to 9 never equals i, so no tab gets the item.
          if (plugin.settings.rainingRanks.townyManager.checkMayor(player)) {
            Rank rank = new Rank(plugin.settings.rainingRanks.townyManager.getMayorName(player),
                plugin.settings.rainingRanks.townSuffixMaterial, "Towny", null, null, null, null,
                null, "Towny", plugin.settings.rainingRanks.townyManager.getMayorName(player),
                plugin.settings.rainingRanks.townyManager.getMayorName(player), null, -1, 8);
            tempGUI.addItems(new SuffixItem(plugin, rank));
          } else if (!plugin.settings.rainingRanks.townyManager.getTownRank(player).isBlank()) {
            Rank rank = new Rank(plugin.settings.rainingRanks.townyManager.getTownRank(player),
                plugin.settings.rainingRanks.townSuffixMaterial, "Towny", null, null, null, null,
                null, "Towny",
                plugin.settings.rainingRanks.townyManager.getTownRank(player),
                plugin.settings.rainingRanks.townyManager.getTownRank(player), null, -1, 8);
            tempGUI.addItems(new SuffixItem(plugin, rank));
          }
        }
        guiList.add(tempGUI);
      }
      gui = plugin.settings.rainingRanks.guiManager.getTabbedGUI(guiList);
    } else if (plugin.settings.rainingRanks.guiType.equalsIgnoreCase("Scroll")) {
      // Both Scroll and the paged layout, which handles every other guiType, receive the list
      // after the Towny item is appended.
      gui = plugin.settings.rainingRanks.guiManager.getSuffixScrolledGUI(
          createTownySuffixItem(player, playerSuffixItems));
    } else
      gui = plugin.settings.rainingRanks.guiManager.getSuffixPagedGUI(
          createTownySuffixItem(player, playerSuffixItems));
    new SimpleWindow(player, "Suffix Menu", gui).show();
  }

  // Appends the player's Towny mayor or town rank suffix item, if Towny suffixes are enabled.
  private List<SuffixItem> createTownySuffixItem(Player player, List<SuffixItem> playerSuffixItems) {
    // The list passed in is modified and handed back rather than copied, so the caller sees the
    // added item.
    if (!plugin.settings.towny) {
      return playerSuffixItems;
    }
    if (plugin.settings.rainingRanks.townySuffix) {
      // A mayor always gets the mayor-name item and is never also checked for a town rank.
      if (plugin.settings.rainingRanks.townyManager.checkMayor(player)) {
        Rank rank = new Rank(plugin.settings.rainingRanks.townyManager.getMayorName(player),
            plugin.settings.rainingRanks.townSuffixMaterial, "Towny", null, null, null, null, null,
            "Towny", plugin.settings.rainingRanks.townyManager.getMayorName(player),
            plugin.settings.rainingRanks.townyManager.getMayorName(player), null, -1, 8);
        playerSuffixItems.add(new SuffixItem(plugin, rank));
      } else if (!plugin.settings.rainingRanks.townyManager.getTownRank(player).isBlank()) {
        Rank rank = new Rank(plugin.settings.rainingRanks.townyManager.getTownRank(player),
            plugin.settings.rainingRanks.townSuffixMaterial, "Towny", null, null, null, null, null,
            "Towny", plugin.settings.rainingRanks.townyManager.getTownRank(player),
            plugin.settings.rainingRanks.townyManager.getTownRank(player), null, -1, 8);
        playerSuffixItems.add(new SuffixItem(plugin, rank));
      }
    }
    return playerSuffixItems;
  }

  public ArrayList<String> getPlayerSuffixes(Player player) {
    Set<String> groups =
        plugin.settings.rainingRanks.lpm.getPlayerGroups(player);
    ArrayList<String> suffixes = new ArrayList<>();
    // A group is compared with every rank ID in both maps ignoring case, so one group can
    // contribute two suffixes when it matches a rank and an alt rank.
    for (String group : groups) {
      for (Rank rank : plugin.settings.rainingRanks.ranks.values()) {
        if (rank.rankID.equalsIgnoreCase(group.toLowerCase())) {
          suffixes.add(rank.suffix);
        }
      }
      for (Rank rank : plugin.settings.rainingRanks.altRanks.values()) {
        if (rank.rankID.equalsIgnoreCase(group.toLowerCase())) {
          suffixes.add(rank.suffix);
        }
      }
    }
    // Every exact "None" and "none" entry is removed; other casings remain.
    suffixes.removeIf(placeholder -> "None".equals(placeholder) || "none".equals(placeholder));
    // Deduplication uses case-sensitive equals after the placeholder removal, so "[Pro]" and
    // "[pro]" both remain.
    suffixes = removeDuplicates(suffixes);
    return suffixes;
  }

  /**
   * Returns a new list holding each element's first occurrence in order, compared with equals; [X,
   * Y, X, Y] yields [X, Y]. The argument is not changed, and the repeated contains scans make the
   * cost quadratic in the list size.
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
