// Stand-in for Bukkit's ItemFrame.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ItemFrame extends Hanging {

    private Material item = Material.AIR;

    public ItemFrame(Location location) {
        super(EntityType.ITEM_FRAME, location);
    }

    public ItemStack getItem() {
        return new ItemStack(item);
    }

    public void setItem(ItemStack stack) {
        // Only the material is kept, while Bukkit keeps the item's other data.
        item = stack.getType();
    }
}
