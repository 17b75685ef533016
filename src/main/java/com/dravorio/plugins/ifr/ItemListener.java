package com.dravorio.plugins.ifr;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Hanging;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.hanging.HangingBreakEvent;
import org.bukkit.event.hanging.HangingPlaceEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Tracks item frame owners by player name. Keys come from getLocationData, so every handler must
 * build keys the same way.
 */
public class ItemListener implements Listener {

    // Registered frames: key = frame location, value = owner name
    public Map<String, Object> frameData;

    public ItemListener(Map<String, Object> map){
        // This keeps the caller's map object, so the plugin sees every registration and removal
        // made here.
        frameData = map;
    }

    // ------------------------------------------------------------------
    // Fired when a player right-clicks an entity -----------------------
    // ------------------------------------------------------------------
    @EventHandler
    public void onFrameClick(PlayerInteractEntityEvent evt){
        // Get basic data
        Entity ent = evt.getRightClicked();
        Player player = evt.getPlayer();
        // The key is built for any right-clicked entity, before the item frame check.
        String location = getLocationData(ent.getLocation().toString());
        // Check if the entity is an Item Frame
        if (evt.getRightClicked().getType() == EntityType.ITEM_FRAME) {
            ItemFrame itemframe = (ItemFrame) ent;

            // Check for correct permissions and registered status
            if(!player.hasPermission("itemframeremover.use") && !player.isOp() && player.getName().equals(frameData.get(location))) return;
            if (frameData.containsKey(location)){
                // Ownership is matched on the player name stored when the frame was placed.
                if (frameData.get(location).equals(player.getName())){
                    // The block is registered to the player and they have the correct permissions, so can call things like items out of it
                    // Check if a player is crouching for modifying the frames data
                    if (player.isSneaking()){
                        // Cancelling stops the normal click handling, so only the swap below
                        // changes the frame.
                        evt.setCancelled(true);
                        if (player.getItemInHand().getType() == Material.AIR){
                            // Get the current item inside the frame
                            ItemStack frameItem = itemframe.getItem();
                            // Get the empty item to replace in the item frame
                            ItemStack empty = new ItemStack(Material.AIR);
                            // Set item frame to be empty
                            itemframe.setItem(empty);
                            // Add the item taken to the players inventory
                            HashMap<Integer, ItemStack> invAddItem = player.getInventory().addItem(frameItem);
                            // If the inventory was full drop item on ground
                            if(!invAddItem.isEmpty()){
                                // addItem returns the leftovers keyed by argument position. With a
                                // single argument, the leftover is at index 0.
                                player.getWorld().dropItem(player.getLocation(), invAddItem.get(0));
                            }
                        } else {
                            // Get the current item inside the frame
                            ItemStack frameItem = itemframe.getItem();
                            // Get the players held item
                            ItemStack newItem = player.getItemInHand();
                            // Set the frame item as the players held item
                            itemframe.setItem(newItem);
                            // Reduce the players held item count by 1
                            int newAmount = newItem.getAmount() - 1;
                            // A held amount of 1 leaves nothing, so the stack is removed rather
                            // than set to zero.
                            if (newAmount < 1){
                                player.getInventory().remove(newItem);
                            } else {
                                newItem.setAmount(newAmount);
                            }
                            // Add the frame item to the players inventory
                            HashMap<Integer, ItemStack> invAddItem = player.getInventory().addItem(frameItem);
                            // If the inventory was full drop item on ground
                            if(!invAddItem.isEmpty()){
                                // Leftovers again sit at index 0 because only one stack was added.
                                player.getWorld().dropItem(player.getLocation(), invAddItem.get(0));
                            }
                        }
                    }
                } else {
                    // The block is registered to someone other than the player, so cancel item pick/drop
                    evt.setCancelled(true);
                }
            }
        }
    }

    // ------------------------------------------------------------
    // Fired when a player places a hanging -----------------------
    // ------------------------------------------------------------
    @EventHandler
    public void onPlayerCreateFrame(HangingPlaceEvent evt){
        // Only register Item Frames and only if they are placed by a player with correct permissions
        if (!evt.getPlayer().hasPermission("itemframeremover.use") && !evt.getPlayer().isOp()) return;
        // Permission is checked first, so frames placed by players without it are never
        // registered.
        Hanging entity = evt.getEntity();
        if (entity.getType() == EntityType.ITEM_FRAME){
            // Get placer
            String player = evt.getPlayer().getName();
            // Get and simplify different location data string
            String location = evt.getEntity().getLocation().toString();
            // Keys are per whole coordinate, so placing again at the same spot replaces the stored
            // owner.
            location = getLocationData(location);
            // Register the item frame
            frameData.put(location, player);
            // Send registration message
            evt.getPlayer().sendMessage(ChatColor.GREEN + "Frame registered to you!");
        }
    }

    // ------------------------------------------------------------
    // Fired when a hanging breaks --------------------------------
    // ------------------------------------------------------------
    @EventHandler
    public void onFrameRemoved(HangingBreakEvent evt){
        // Cancel item frame breaks that were not caused by an entity
        if(evt.getEntity().getType() == EntityType.ITEM_FRAME && evt.getCause() != HangingBreakEvent.RemoveCause.ENTITY){
            // Item frames only come down when an entity breaks them. Other causes, such as
            // explosions or physics, are cancelled.
            evt.setCancelled(true);
        }
    }

    // ------------------------------------------------------------
    // Fired when an entity breaks a hanging ----------------------
    // ------------------------------------------------------------

    @EventHandler
    public void onPlayerDestroyFrame(HangingBreakByEntityEvent evt){
        // Check if entity ripping the frame apart is a player
        if (evt.getRemover().getType() == EntityType.PLAYER) {
            // Get the player
            Player player = (Player)evt.getRemover();
            // Get and simplify different location data string
            String location = evt.getEntity().getLocation().toString();
            location = getLocationData(location);
            // Check for correct permissions
            if (!player.hasPermission("itemframeremover.use") && !player.isOp() && !frameData.containsKey(location)) return;
            // Check if the player has broken an Item Frame
            if (evt.getEntity().getType() != EntityType.ITEM_FRAME) return;

            // An unregistered frame broken by a permitted player is left to break normally.
            if (frameData.containsKey(location)){
                // The frame that was broken was registered, check if the breaker is the registered owner
                if (frameData.get(location).equals(player.getName())){
                    // They are the owner, remove the frames location from the frame data
                    frameData.remove(location);
                    player.sendMessage(ChatColor.GREEN + "Frame unregistered!");
                } else {
                    // They aren't the owner so don't let them break the frame
                    evt.setCancelled(true);
                    player.sendMessage(ChatColor.GREEN + "This frame is owned by " + frameData.get(location) + ". You can't use it.");
                }
            }
        } else {
            // A non player has broken the frame, cancel it
            evt.setCancelled(true);
        }
    }


    // Builds a "world,x,y,z" key from a Location string, with coordinates truncated at the decimal point
    public String getLocationData(String location){

        // This relies on the comma-separated Location text, with world, x, y and z as the first
        // four fields. Each part is the text after the first '='.
        String[] locData = location.split(",");
        String world, coordX, coordY, coordZ;

        String[] tmpWorld = locData[0].split("=");
        world = tmpWorld[1];

        coordX = locData[1].split("=")[1];
        // Cutting at the decimal point truncates toward zero. For example, 12.9 becomes "12" and
        // -0.5 becomes "-0", which is a different key from "0".
        coordX = coordX.split("\\.")[0];

        coordY = locData[2].split("=")[1];
        coordY = coordY.split("\\.")[0];

        coordZ = locData[3].split("=")[1];
        coordZ = coordZ.split("\\.")[0];

        return world + "," + coordX + "," + coordY + "," + coordZ;

    }

    /**
     * This returns the live map, not a copy.
     */
    public Map<String, Object> returnFrameData(){
        return frameData;
    }



}
