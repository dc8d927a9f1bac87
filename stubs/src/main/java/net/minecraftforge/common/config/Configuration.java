// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/** Forge's config file: categories in braces holding lines such as "I:maxEnabled=5", and # comments. */
public class Configuration {
    private final File file;
    /** category -> name -> {type letter, value, comment} */
    private final Map<String, Map<String, String[]>> categories = new LinkedHashMap<>();
    private boolean changed;

    /**
     * Reads nothing until load() is called, unlike Forge's constructor, which loads the file at
     * once.
     */
    public Configuration(File file) { this.file = file; }

    public void load() {
        categories.clear();
        changed = false;
        if (!file.exists()) return;
        try {
            String category = null;
            for (String raw : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String line = raw.trim();
                int eq = line.indexOf('=');
                if (line.isEmpty() || line.startsWith("#")) continue;
                // Only unquoted, single-value entries are read here; Forge also parses quoted
                // names and lists in angle brackets.
                if (line.endsWith("{")) category = line.substring(0, line.length() - 1).trim();
                else if (line.equals("}")) category = null;
                else if (category != null && line.indexOf(':') == 1 && eq > 2)
                    entries(category).put(line.substring(2, eq), new String[]{line.substring(0, 1), line.substring(eq + 1), null});
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getString(String name, String category, String defaultValue, String comment) {
        return get(category, name, "S", defaultValue, comment + " [default: " + defaultValue + "]");
    }

    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        String value = get(category, name, "I", Integer.toString(defaultValue),
                comment + " [range: " + minValue + " ~ " + maxValue + ", default: " + defaultValue + "]");
        int i;
        try {
            i = Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            i = defaultValue;
        }
        return Math.max(minValue, Math.min(maxValue, i));
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        String value = get(category, name, "B", Boolean.toString(defaultValue), comment + " [default: " + defaultValue + "]");
        return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false") ? Boolean.parseBoolean(value) : defaultValue;
    }

    public boolean hasChanged() { return changed; }

    public void save() {
        StringBuilder out = new StringBuilder("# Configuration file\n");
        categories.forEach((category, entries) -> {
            out.append('\n').append(category).append(" {\n");
            entries.forEach((name, e) -> {
                if (e[2] != null) out.append("    # ").append(e[2]).append('\n');
                out.append("    ").append(e[0]).append(':').append(name).append('=').append(e[1]).append("\n\n");
            });
            out.append("}\n");
        });
        try {
            file.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        changed = false;
    }

    private Map<String, String[]> entries(String category) { return categories.computeIfAbsent(category, c -> new TreeMap<>()); }

    /** The entry's value; a missing entry takes its default and marks the config changed. */
    private String get(String category, String name, String type, String defaultValue, String comment) {
        String[] entry = entries(category).get(name);
        if (entry == null) {
            entry = new String[]{type, defaultValue, null};
            entries(category).put(name, entry);
            changed = true;
        }
        entry[2] = comment;
        return entry[1];
    }
}
