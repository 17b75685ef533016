// Stand-in for Bukkit's HangingBreakEvent.
package org.bukkit.event.hanging;

import org.bukkit.entity.Hanging;
import org.bukkit.event.Event;

public class HangingBreakEvent extends Event {

    public enum RemoveCause {
        /**
         * There are only two causes, while Bukkit also has OBSTRUCTION, PHYSICS and DEFAULT.
         */
        ENTITY, EXPLOSION
    }

    private final Hanging entity;
    private final RemoveCause cause;

    public HangingBreakEvent(Hanging entity, RemoveCause cause) {
        this.entity = entity;
        this.cause = cause;
    }

    public Hanging getEntity() {
        return entity;
    }

    public RemoveCause getCause() {
        return cause;
    }
}
