package com.dravorio.plugins.ifr;

import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class ItemFrameRemover extends JavaPlugin{

    // Listener holding the registered frames
    public ItemListener listener;
    // Get the frame data file ready for modification
    CustomFileConfig fileconfig;

    public void onEnable(){

        fileconfig = new CustomFileConfig(this);
        // The listener keeps this same map object and changes it directly, so this is the map read
        // back on disable.
        Map<String, Object> frameData = fileconfig.getConfigData(this);
        // Pass over the registered frames to our custom listener class
        listener = new ItemListener(frameData);
        // Set up the listener
        getServer().getPluginManager().registerEvents(listener, this);
    }

    public void onDisable(){
        // The config is not reloaded after the reset. The save therefore writes the in-memory
        // keys, with "frames" replaced by the listener's map.
        Map<String, Object> map = listener.returnFrameData();
        fileconfig.emptyConfigFile(this);
        fileconfig.addConfigData(map);
        fileconfig.saveConfigData(this);
    }
}
