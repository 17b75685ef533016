/*
 * Keeps frames.yml in the plugin's data folder and its parsed YAML in memory, copying the bundled
 * default when the file is missing. Reads return the shallow values of a "frames" section, or the
 * top-level values if there is none; writes change memory only until saveConfigData.
 */
package com.dravorio.plugins.ifr;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class CustomFileConfig {

    private File configFile = null;
    private FileConfiguration config = null;

    public CustomFileConfig(Plugin plugin) {
        reloadConfig(plugin);
    }

    /**
     * The path is fixed on the first call; later calls re-read the file, dropping unsaved changes.
     */
    public void reloadConfig(Plugin plugin) {
        if (configFile == null) {
            configFile = new File(plugin.getDataFolder(), "frames.yml");
        }
        if (!configFile.exists()) {
            plugin.saveResource("frames.yml", false);
        }

        config = YamlConfiguration.loadConfiguration(configFile);
    }

    public Map<String, Object> getConfigData(Plugin plugin) {
        if (config == null) {
            reloadConfig(plugin);
        }
        // Use the "frames" section if present, otherwise the top-level values
        if (config.contains("frames")){
            return config.getConfigurationSection("frames").getValues(false);
        } else {
            return config.getValues(false);
        }
    }

    public void addConfigData(Map<String, Object> data) {
        if (config == null) {
            return;
        }
        // Replaces any existing "frames" section rather than merging into it.
        config.createSection("frames", data);
    }

    public void emptyConfigFile(Plugin plugin) {
        // Resets only the file on disk; the in-memory config is kept for the next save.
        plugin.saveResource("frames.yml", true);
    }

    public void saveConfigData(Plugin plugin) {
        if (config == null || configFile == null) {
            return;
        } else {
            try {
                config.save(configFile);
            } catch (IOException e) {
                // Logged, not thrown, so callers can't tell whether the save happened.
                plugin.getLogger().log(Level.SEVERE, "Could not save config to " + configFile, e);
            }
        }
    }
}
