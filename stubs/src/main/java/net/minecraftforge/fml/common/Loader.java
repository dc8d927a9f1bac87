// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraftforge.fml.common;

import java.util.HashMap;
import java.util.Map;

public class Loader {
    private static final Loader INSTANCE = new Loader();
    /** Mod id -> the loaded mod, filled by the host. */
    private final Map<String, Object> mods = new HashMap<>();

    public static Loader instance() { return INSTANCE; }

    /**
     * Forge's map is immutable.
     */
    public Map<String, Object> getIndexedModList() { return mods; }
}
