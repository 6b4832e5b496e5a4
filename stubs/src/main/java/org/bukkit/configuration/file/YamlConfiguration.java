// Stand-in for the Bukkit API (not the real one): reads YAML with snakeyaml; leading comment lines become the header.
package org.bukkit.configuration.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** An empty configuration when the file is missing or unreadable. */
	public static YamlConfiguration loadConfiguration(File file) {
		// Malformed YAML escapes as an unchecked snakeyaml exception, since only IOException is
		// caught here, whereas Bukkit's loader logs that error and returns an empty configuration.
		try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			return loadConfiguration(in);
		} catch (IOException e) {
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(Reader in) {
		String text = new BufferedReader(in).lines().collect(Collectors.joining("\n"));
		YamlConfiguration config = new YamlConfiguration();
		StringBuilder header = new StringBuilder();
		for (String line : text.split("\n")) {
			if (!line.startsWith("#")) break;
			header.append(header.length() == 0 ? "" : "\n").append(line.replaceFirst("^# ?", ""));
		}
		if (header.length() > 0) config.header = header.toString();
		Object root = new Yaml().load(text);
		if (root instanceof Map) fill(config, (Map<?, ?>) root);
		return config;
	}

	private static void fill(ConfigurationSection section, Map<?, ?> map) {
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof Map) {
				ConfigurationSection child = new ConfigurationSection();
				fill(child, (Map<?, ?>) value);
				value = child;
			}
			section.set(String.valueOf(entry.getKey()), value);
		}
	}
}
