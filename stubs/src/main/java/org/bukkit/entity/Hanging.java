// Stand-in for Bukkit's Hanging.
package org.bukkit.entity;

import org.bukkit.Location;

public class Hanging extends Entity {

    public Hanging(EntityType type, Location location) {
        super(type, location);
    }
}
