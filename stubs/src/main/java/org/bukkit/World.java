// Stand-in for Bukkit's World.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World {

    private final String name;

    public World(String name) {
        this.name = name;
    }

    public void dropItem(Location location, ItemStack item) {
        // This only prints, while Bukkit's World spawns an Item entity and returns it.
        System.out.println("dropped " + item + " at " + location);
    }

    public String toString() {
        return name;
    }
}
