// Stand-in for a Minecraft server and Bukkit's Server.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.hanging.HangingBreakEvent.RemoveCause;
import org.bukkit.event.hanging.HangingPlaceEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    // Loads and enables the plug-in in a jar or classes folder
    public JavaPlugin load(File jar, File pluginsFolder) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, Server.class.getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        // Only the main and name keys of plugin.yml are read, while Bukkit's loader also requires
        // and checks others such as version.
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
        return plugin;
    }

    // The example: alice hangs an item frame, bob tries to break it
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        JavaPlugin plugin = server.load(new File(args[0]), new File("plugins"));
        Location spot = new Location(new World("world"), 10.5, 64.5, -3.5);
        Player alice = new Player("alice", spot);
        Player bob = new Player("bob", spot);
        alice.op = true;
        ItemFrame frame = new ItemFrame(spot);
        for (Event event : new Event[]{new HangingPlaceEvent(frame, alice), new HangingBreakByEntityEvent(frame, bob, RemoveCause.ENTITY)}) {
            server.getPluginManager().callEvent(event);
            System.out.println(event.getClass().getSimpleName() + " cancelled: " + event.isCancelled());
        }
        plugin.onDisable();
    }
}
