// Stand-in for the Bukkit API (not the real one): a configuration saved as YAML, its header as comment lines.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {
	String header;

	/** The options are kept on the configuration itself. */
	public FileConfiguration options() {
		// In this stub options() hands back the configuration itself, whereas Bukkit returns a
		// separate FileConfigurationOptions object that carries the header.
		return this;
	}

	public FileConfiguration header(String header) {
		this.header = header;
		return this;
	}

	public void save(File file) throws IOException {
		if (file.getParentFile() != null) file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
			if (header != null) out.write("# " + header.replace("\n", "\n# ") + "\n\n");
			if (!values.isEmpty()) new Yaml(options).dump(toMap(this), out);
		}
	}

	private static Map<String, Object> toMap(ConfigurationSection section) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (String key : section.getKeys(false)) {
			Object value = section.get(key);
			map.put(key, value instanceof ConfigurationSection ? toMap((ConfigurationSection) value) : value);
		}
		return map;
	}
}
