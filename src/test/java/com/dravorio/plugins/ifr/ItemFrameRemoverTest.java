/*
 * Loads the built plugin from target/classes into a new Server before each test, using a fresh
 * temporary plugins folder, and drives it only by firing events through the plugin manager. Player
 * messages and item drops are printed to standard output, which goes into a buffer so tests can
 * check them as text. Results are read from event cancellation, from the owner map in the plugin's
 * listener, and from frames.yml in the plugin's data folder. Calling start() again acts as a
 * restart: a new plugin instance loads from the same folder.
 */
package com.dravorio.plugins.ifr;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.Map;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.hanging.*;
import org.bukkit.event.hanging.HangingBreakEvent.RemoveCause;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class ItemFrameRemoverTest {

    @TempDir
    File plugins;
    Server server;
    JavaPlugin plugin;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * The half-block coordinates are expected to be stored under the key world,10,64,-3, as the
     * asserts below show.
     */
    Location spot = new Location(new World("world"), 10.5, 64.5, -3.5);
    ItemFrame frame = new ItemFrame(spot);
    Player alice = new Player("alice", spot);
    Player bob = new Player("bob", spot);

    @BeforeEach
    void start() throws Exception {
        // This runs again on every start() and always writes into the same buffer, so output from
        // before a restart is kept.
        System.setOut(new PrintStream(out, true, UTF_8));
        // Player.hasPermission returns op, so alice holds every permission and bob holds none.
        alice.op = true;
        server = new Server();
        // The compiled plugin and its plugin.yml must be in target/classes; the plugin's data
        // folder becomes plugins/ItemFrameRemover.
        plugin = server.load(new File("target/classes"), plugins);
    }

    <T extends Event> T call(T event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    /**
     * Keys are world,x,y,z strings and values are owner names.
     */
    Map<String, Object> owners() {
        return ((ItemFrameRemover) plugin).listener.frameData;
    }

    String said() {
        return out.toString(UTF_8);
    }

    @Test
    void startAndStopKeepOwnersInFramesFile() throws Exception {
        Path frames = plugins.toPath().resolve("ItemFrameRemover/frames.yml");
        // A first start with no owners writes an empty map.
        assertEquals("{}\n", Files.readString(frames));
        call(new HangingPlaceEvent(frame, alice));
        plugin.onDisable();
        // On disable, the owners are saved under a frames section.
        assertEquals("frames:\n  world,10,64,-3: alice\n", Files.readString(frames));
        start();
        assertEquals(Map.of("world,10,64,-3", "alice"), owners());
    }

    @Test
    void placingRegistersOnlyWithPermission() {
        call(new HangingPlaceEvent(frame, bob));
        assertTrue(owners().isEmpty());
        call(new HangingPlaceEvent(frame, alice));
        assertEquals("[alice] §aFrame registered to you!\n", said());
        // The same coordinates in another world give a separate key.
        call(new HangingPlaceEvent(new ItemFrame(new Location(new World("nether"), 10, 64, -3)), alice));
        assertEquals(Map.of("world,10,64,-3", "alice", "nether,10,64,-3", "alice"), owners());
    }

    @Test
    void ownersSneakingClickTakesAndSwapsTheItem() {
        call(new HangingPlaceEvent(frame, alice));
        frame.setItem(new ItemStack(Material.STONE));
        // Without sneaking, the owner's click is not cancelled.
        assertFalse(call(new PlayerInteractEntityEvent(alice, frame)).isCancelled());
        alice.sneaking = true;
        assertTrue(call(new PlayerInteractEntityEvent(alice, frame)).isCancelled());
        assertEquals("STONE x1", alice.getItemInHand().toString());
        assertEquals(Material.AIR, frame.getItem().getType());
        // The last one held goes in, the frame's item comes into the hand
        frame.setItem(new ItemStack(Material.DIAMOND));
        call(new PlayerInteractEntityEvent(alice, frame));
        assertEquals(Material.STONE, frame.getItem().getType());
        assertEquals("DIAMOND x1", alice.getItemInHand().toString());
        // With every other slot full, the frame's item drops
        alice.getItemInHand().setAmount(3);
        // Slot 0 holds the diamonds, so this fills the other 35 slots and leaves none empty.
        for (int i = 1; i < 36; i++) alice.getInventory().addItem(new ItemStack(Material.STONE, 64));
        // One diamond goes into the frame and two stay in the hand; the stone from the frame finds
        // no slot and is dropped.
        call(new PlayerInteractEntityEvent(alice, frame));
        assertEquals(Material.DIAMOND, frame.getItem().getType());
        assertEquals("DIAMOND x2", alice.getItemInHand().toString());
        assertTrue(said().endsWith("dropped STONE x1 at " + spot + "\n"));
    }

    @Test
    void othersClicksAreRefusedOnOwnedFramesOnly() {
        // A frame with no owner can be clicked by anyone.
        assertFalse(call(new PlayerInteractEntityEvent(bob, frame)).isCancelled());
        call(new HangingPlaceEvent(frame, alice));
        assertTrue(call(new PlayerInteractEntityEvent(bob, frame)).isCancelled());
    }

    @Test
    void onlyTheOwnerBreaksAFrame() {
        call(new HangingPlaceEvent(frame, alice));
        assertTrue(call(new HangingBreakByEntityEvent(frame, bob, RemoveCause.ENTITY)).isCancelled());
        assertTrue(said().contains("[bob] §aThis frame is owned by alice. You can't use it.\n"));
        Entity creeper = new Entity(EntityType.CREEPER, spot);
        // A non-player remover is refused too, and so is a removal with no remover.
        assertTrue(call(new HangingBreakByEntityEvent(frame, creeper, RemoveCause.ENTITY)).isCancelled());
        assertTrue(call(new HangingBreakEvent(frame, RemoveCause.EXPLOSION)).isCancelled());
        assertFalse(call(new HangingBreakByEntityEvent(frame, alice, RemoveCause.ENTITY)).isCancelled());
        assertTrue(said().endsWith("[alice] §aFrame unregistered!\n"));
        assertTrue(owners().isEmpty());
    }

    @Test
    void framesFileWithOwnersAtTheTopLevelLoads() throws Exception {
        // Overwrites the file from the first start, with owners at the top level rather than under
        // frames.
        Files.writeString(plugins.toPath().resolve("ItemFrameRemover/frames.yml"), "world,10,64,-3: alice\n");
        start();
        assertEquals("alice", owners().get("world,10,64,-3"));
    }
}
