// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.WorldServer;

public class MinecraftServer {
    /** The loaded worlds by dimension, filled by the host. */
    public final Map<Integer, WorldServer> worlds = new HashMap<>();

    public WorldServer func_71218_a(int dimension) { return worlds.get(dimension); }
}
