/*
 * Shows the configured quests as clickable items and carries out a completion when one is clicked.
 * Each click calls completeQuest, which checks the limit, the cooldown and the required items, in
 * that order. Only when all three pass does it take the items, pay custom and Vault money, record
 * the completion and send the completion message.
 */
package com.garnorel.GUI;

import com.garnorel.Database.Database;
import com.garnorel.Quests.Quest;
import com.garnorel.RaindropQuests;

import de.studiocode.invui.gui.GUI;
import de.studiocode.invui.gui.impl.SimpleGUI;
import de.studiocode.invui.item.ItemProvider;
import de.studiocode.invui.item.ItemWrapper;
import de.studiocode.invui.item.impl.BaseItem;
import de.studiocode.invui.window.impl.single.SimpleWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The quest menu: one item per quest. Clicking one completes it when the player holds its items,
 * is under its limit and past its cooldown.
 */
public class QuestGUI {
    private final RaindropQuests plugin;

    public QuestGUI(RaindropQuests plugin) {
        this.plugin = plugin;
    }

    public void createQuestGUI(Player player) {
        GUI gui = new SimpleGUI(9, 3);
        // quests and questNames are read at the same index, so the two lists must keep the same
        // length and order.
        for (int i = 0; i < plugin.settings.quests.size(); i++) {
            gui.addItems(new QuestItem(player, plugin.settings.questNames.get(i), plugin.settings.quests.get(i)));
        }
        new SimpleWindow(player, "Quests", gui).show();
    }

    /** Takes the quest's items and pays its rewards, or says why not. */
    public void completeQuest(Player player, String name, Quest quest) {
        Database store = plugin.settings.store();
        String uuid = player.getUniqueId().toString();
        // A limit of -1 means no limit. Otherwise a tally equal to the limit already blocks, so a
        // limit of 3 allows three completions.
        if (quest.getLimit() != -1 && Integer.parseInt(store.getQuestTally(uuid, name)) >= quest.getLimit()) {
            player.sendMessage("You have reached the completion limit of this quest.");
            return;
        }
        // Example: last completion at 1,000,000 ms, cooldown 60 s and now 1,030,500 ms give a wait
        // of 29,500 ms. Adding 999 before dividing rounds this up to 30 seconds. A quest never
        // completed reads as 0, so its wait is negative.
        long wait = store.getLastCompletion(uuid, name) + quest.getCooldown() * 1000L - System.currentTimeMillis();
        if (wait > 0) {
            player.sendMessage("This quest is on cooldown for " + (wait + 999) / 1000 + " more seconds.");
            return;
        }
        // Every requirement is checked before any item is removed, so a player missing one item
        // loses nothing. Material.valueOf throws IllegalArgumentException for a key that is not a
        // Material name.
        for (Map.Entry<String, Integer> item : quest.getReq().entrySet()) {
            if (!player.getInventory().containsAtLeast(new ItemStack(Material.valueOf(item.getKey())), item.getValue())) {
                player.sendMessage("You do not have the required items.");
                return;
            }
        }
        for (Map.Entry<String, Integer> item : quest.getReq().entrySet()) {
            player.getInventory().removeItem(new ItemStack(Material.valueOf(item.getKey()), item.getValue()));
        }
        // The balance is read and written back as a sum: 40 held plus a reward of 25 stores 65.
        if (plugin.settings.customMoney) store.setCurrency(player, store.getCurrency(uuid) + quest.getCurrency());
        if (plugin.settings.vault) plugin.settings.economy.depositPlayer(player, quest.getVault());
        store.completeQuest(player, name);
        plugin.settings.send.sendMessage(player, plugin.settings.pm.getMessages().get("QuestCompleted") + quest.getTitle(),
                plugin.settings.pm.getDiscord(), plugin.settings.pm.getLogger(), plugin.settings.pm.getBroadcast(),
                plugin.settings.pm.getPlayer(), plugin.settings.discords.get("Quests"));
    }

    private class QuestItem extends BaseItem {
        private final Player player;
        private final String name;
        private final Quest quest;

        QuestItem(Player player, String name, Quest quest) {
            this.player = player;
            this.name = name;
            this.quest = quest;
        }

        @Override
        public ItemProvider getItemProvider() {
            // Copied into an ArrayList because translateTextList returns an unmodifiable list from
            // Stream.toList, and the completions line must be appended.
            List<String> lore = new ArrayList<>(plugin.misc.translateTextList(quest.getLore()));
            // Read each time the item is drawn, so the count shows the store at that moment.
            lore.add("Completions: " + plugin.settings.store().getQuestTally(player.getUniqueId().toString(), name));
            return new ItemWrapper(plugin.misc.createGuiItem(quest.getSymbol(), plugin.misc.translateText(quest.getTitle()),
                    lore.toArray(new String[0])));
        }

        @Override
        public void handleClick(ClickType clickType, Player player, InventoryClickEvent event) {
            // Uses the clicking player that InvUI passes in, not the player field the item was
            // built with.
            completeQuest(player, name, quest);
        }
    }
}
