/*
 * Mod entry point: pre-initialisation loads the config into static fields, then registers the tile
 * entity, event handlers, peripheral provider and turtle upgrade, and installs a forced-chunk
 * callback. The static config fields are read at call time by the chunk manager and the
 * peripheral, so syncConfig must have run before any loader is enabled. Chunk tickets are
 * requested with INSTANCE as their owner.
 */
package org.eldavik.cc_chunkloader;

import dan200.computercraft.api.ComputerCraftAPI;

import java.io.File;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.ForgeChunkManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;

@Mod(modid = CcChunkLoaderMod.MODID, name = "Computer Craft Chunk Loader", version = "1.0.0", dependencies = "required-after:computercraft", acceptedMinecraftVersions = "[1.12.2]")
public class CcChunkLoaderMod {

    public static final String MODID = "cc_chunkloader";
    /**
     * FML fills this in; ChunkloadManager uses it as the ticket owner, and the forced-chunk
     * callback below is registered against the same object.
     */
    @Mod.Instance(MODID)
    public static CcChunkLoaderMod INSTANCE;

    // CC peripheral type
    public static final String PERIPHERAL_ID = "CcChunkLoader";

    // --------- Config ----------
    public static Configuration CONFIG;
    // free-form; non-empty => required for password-gated methods
    public static String adminPassword = "";
    // global cap of simultaneously enabled CC chunkloaders
    public static int maxEnabled = 5;
    // Legacy unified radius fallback (kept for old configs); if present it sets the two defaults
    @Deprecated
    public static int radiusChunks = 0;
    // Split radii:
    public static int radiusTurtleChunks = 0;
    /**
     * A radius r forces a (2r+1)x(2r+1) square of chunks; both initial values are replaced when
     * syncConfig reads the config.
     */
    public static int radiusComputerChunks = 1;

    /**
     * Checked by the computer peripheral before enabling; false makes every enable call return
     * disabledInConfig.
     */
    public static boolean allowComputers = true;
    public static boolean allowTurtles = true;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent e) {
        File cfg = new File(e.getModConfigurationDirectory(), "cc_chunkloader.cfg");
        CONFIG = new Configuration(cfg);
        // Runs first so the config fields hold the file's values before anything registered below
        // can read them.
        syncConfig();

        // Register the tile entity.
        GameRegistry.registerTileEntity(TileChunkPeripheral.class,
                new ResourceLocation(MODID, "chunk_peripheral"));

        // Register handlers
        MinecraftForge.EVENT_BUS.register(ChunkloadManager.class);
        MinecraftForge.EVENT_BUS.register(new Registry());

        ComputerCraftAPI.registerPeripheralProvider(new BlockPeripheralProvider());
        ComputerCraftAPI.registerTurtleUpgrade(new TurtleUpgradeChunkLoader());

        MinecraftForge.EVENT_BUS.register(new ChunkloadManager());
        // Forge hands back saved tickets when a world loads; releasing every one means no chunk
        // stays forced across a restart, and each loader starts disabled until it is enabled
        // again.
        ForgeChunkManager.setForcedChunkLoadingCallback(INSTANCE, (tickets, world) -> {
            for (ForgeChunkManager.Ticket t : tickets) ForgeChunkManager.releaseTicket(t);
        });
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent e) {

    }

    /**
     * Can be called again to reload; each current static value serves as the default for a missing
     * entry, and values from the file replace the statics.
     */
    public static void syncConfig() {
        CONFIG.load();
        adminPassword = CONFIG.getString("adminPassword", "general", adminPassword, "Password set to non-empty to enforce.");
        // Range 0 to 999; with 0, checkCapacity refuses every new ticket because enabledCount() >=
        // 0 always holds.
        maxEnabled = CONFIG.getInt("maxEnabled", "general", maxEnabled, 0, 999, "Maximum concurrently enabled loaders across the server.");

        // Back-compat: if someone still has radiusChunks present (>=0) we use it as fallback for both defaults.
        int legacyDefault = CONFIG.getInt("radiusChunks", "general", -1, -1, 2, "DEPRECATED. Old unified loader radius in chunks (0=1 chunk, 1=3x3, 2=5x5). Use radiusTurtleChunks / radiusComputerChunks instead.");
        // Example: radiusChunks=2 gives defaults of 2 and 2, while -1 gives 0 for turtles and 1
        // for computers; these are only defaults, so explicit radiusTurtleChunks or
        // radiusComputerChunks entries win.
        int defaultTurtle = (legacyDefault >= 0) ? legacyDefault : 0;   // default 0 for turtles
        int defaultComputer = (legacyDefault >= 0) ? legacyDefault : 1; // default 1 for computers

        radiusTurtleChunks = CONFIG.getInt("radiusTurtleChunks", "general", defaultTurtle, 0, 2, "Turtle chunk-loading radius (in chunks). 0 = only current chunk; 1 = 3x3; 2 = 5x5.");
        radiusComputerChunks = CONFIG.getInt("radiusComputerChunks", "general", defaultComputer, 0, 2, "Computer chunk-loading radius (in chunks). 0 = only current chunk; 1 = 3x3; 2 = 5x5.");

        allowComputers = CONFIG.getBoolean("allowComputers", "general", allowComputers, "Allow stationary peripheral for Computer blocks.");
        allowTurtles = CONFIG.getBoolean("allowTurtles", "general", allowTurtles, "Allow turtle upgrade.");
        // Writes the file only when loading added or changed properties, for example on a first
        // run that creates the defaults.
        if (CONFIG.hasChanged()) CONFIG.save();
    }
}
