// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    /** The running server, set by the host. */
    public MinecraftServer server;

    public static FMLCommonHandler instance() { return INSTANCE; }

    public MinecraftServer getMinecraftServerInstance() { return server; }
}
