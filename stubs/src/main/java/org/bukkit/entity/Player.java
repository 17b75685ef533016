// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity {

    public boolean op;
    public boolean sneaking;
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    public boolean hasPermission(String permission) {
        // The permission name is ignored and the result is just op, while Bukkit checks the named
        // permission.
        return op;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public World getWorld() {
        return getLocation().getWorld();
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }
}
