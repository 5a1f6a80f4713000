// Stand-in for the Bukkit API: a row of slots. addItem merges into similar stacks first; iteration
// visits every slot, empty ones as null.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public class Inventory implements Iterable<ItemStack> {
    private final InventoryHolder holder;
    private final String title;
    protected final ItemStack[] contents;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        this.contents = new ItemStack[size];
    }

    /** The title shown above this inventory. */
    public String getTitle() {
        return title;
    }

    public int getSize() {
        return contents.length;
    }

    public ItemStack getItem(int index) {
        return contents[index];
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item == null || item.getType().isAir() ? null : item.clone();
    }

    public ItemStack[] getContents() {
        return Arrays.copyOf(contents, contents.length);
    }

    public ItemStack[] getStorageContents() {
        return getContents();
    }

    public void clear() {
        Arrays.fill(contents, null);
    }

    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < items.length; n++) {
            if (items[n] == null) throw new IllegalArgumentException("Item cannot be null");
            ItemStack item = items[n].clone();
            for (int i = 0; i < contents.length && item.getAmount() > 0; i++) {
                if (contents[i] != null && contents[i].isSimilar(item)) {
                    int moved = Math.min(item.getAmount(), item.getMaxStackSize() - contents[i].getAmount());
                    if (moved > 0) {
                        contents[i].setAmount(contents[i].getAmount() + moved);
                        item.setAmount(item.getAmount() - moved);
                    }
                }
            }
            for (int i = 0; i < contents.length && item.getAmount() > 0; i++) {
                if (contents[i] == null) {
                    contents[i] = item.clone();
                    contents[i].setAmount(Math.min(item.getAmount(), item.getMaxStackSize()));
                    item.setAmount(item.getAmount() - contents[i].getAmount());
                }
            }
            if (item.getAmount() > 0) left.put(n, item);
        }
        return left;
    }

    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < items.length; n++) {
            int toRemove = items[n].getAmount();
            for (int i = 0; i < contents.length && toRemove > 0; i++) {
                if (contents[i] != null && contents[i].isSimilar(items[n])) {
                    int taken = Math.min(toRemove, contents[i].getAmount());
                    contents[i].setAmount(contents[i].getAmount() - taken);
                    if (contents[i].getAmount() == 0) contents[i] = null;
                    toRemove -= taken;
                }
            }
            if (toRemove > 0) {
                ItemStack rest = items[n].clone();
                rest.setAmount(toRemove);
                left.put(n, rest);
            }
        }
        return left;
    }

    public boolean containsAtLeast(ItemStack item, int amount) {
        int found = 0;
        for (ItemStack stack : contents) {
            if (stack != null && stack.isSimilar(item)) found += stack.getAmount();
        }
        return found >= amount;
    }

    public Iterator<ItemStack> iterator() {
        return Arrays.asList(contents).iterator();
    }
}
