// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    protected Map<String, Object> values = new LinkedHashMap<>();

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public FileConfiguration getConfigurationSection(String key) {
        FileConfiguration section = new FileConfiguration();
        // A missing key gives a section whose values are null, while Bukkit returns null.
        section.values = (Map<String, Object>) values.get(key);
        return section;
    }

    public Map<String, Object> getValues(boolean deep) {
        return new LinkedHashMap<>(values);
    }

    public void createSection(String key, Map<?, ?> map) {
        values.put(key, new LinkedHashMap<>(map));
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(options).dump(values));
    }
}
