// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {

    private final List<ItemStack> slots = Arrays.asList(new ItemStack[36]);

    public ItemStack getItemInHand() {
        return slots.get(0) == null ? new ItemStack(Material.AIR) : slots.get(0);
    }

    // Returns, by argument index, the stacks that found no empty slot
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            // The first empty slot is taken without topping up matching stacks, while Bukkit
            // merges into those first.
            int slot = slots.indexOf(null);
            if (items[i].getType() == Material.AIR) continue;
            if (slot < 0) {
                left.put(i, items[i]);
            } else {
                slots.set(slot, items[i]);
            }
        }
        return left;
    }

    public void remove(ItemStack item) {
        Collections.replaceAll(slots, item, null);
    }
}
