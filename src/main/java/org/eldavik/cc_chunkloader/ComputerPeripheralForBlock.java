/*
 * Presents a chunk loader to a ComputerCraft computer as a peripheral bound to one block position
 * and dimension. Enable calls check the config and the admin password, then hand a per-computer
 * key to ChunkloadManager.enableStationary and mark the block enabled. Disable calls and detach
 * release that key and mark the block disabled. ownerKey, held only in this object, links the
 * peripheral to its ticket.
 */
package org.eldavik.cc_chunkloader;

import dan200.computercraft.api.lua.ILuaContext;
import dan200.computercraft.api.lua.LuaException;
import dan200.computercraft.api.peripheral.IComputerAccess;
import dan200.computercraft.api.peripheral.IPeripheral;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class ComputerPeripheralForBlock implements IPeripheral {
    private final int dim;
    private final BlockPos pos;
    /**
     * Set only after a successful enable and cleared on disable or detach; the status reports
     * enabled from this field rather than from ChunkloadManager.
     */
    private String ownerKey; // set when enabled in this session

    /**
     * Only the dimension number is kept; the world is fetched from the server again on each call.
     */
    public ComputerPeripheralForBlock(World world, BlockPos pos) {
        this.dim = world.field_73011_w.getDimension();
        this.pos = pos;
    }

    @Override
    public String getType() { return CcChunkLoaderMod.PERIPHERAL_ID; }

    @Override
    public String[] getMethodNames() {
        // The array order fixes the method numbers in callMethod: 0 and 3 enable, 1 and 4 disable,
        // and 2 reads status.
        return new String[]{ "enableChunkLoader", "disableChunkLoader", "getStatus", "enableCL", "disableCL" };
    }

    /**
     * Looks up the stored dimension on the running server, and returns null when there is no
     * server instance.
     */
    private WorldServer serverWorld() {
        MinecraftServer srv = FMLCommonHandler.instance()
                .getMinecraftServerInstance();
        return srv == null ? null : srv.func_71218_a(dim);
    }

    @Override
    public Object[] callMethod(IComputerAccess computer, ILuaContext context, int method, Object[] args)
            throws LuaException, InterruptedException
    {
        switch (method) {
            case 0: // enableChunkLoader(password?)
            case 3: {
                if (!CcChunkLoaderMod.allowComputers) return new Object[]{false, "disabledInConfig"};
                // A null or empty adminPassword skips the check; otherwise the first argument must
                // be a String equal to it.
                if (CcChunkLoaderMod.adminPassword != null && !CcChunkLoaderMod.adminPassword.isEmpty()) {
                    if (args.length < 1 || !(args[0] instanceof String)) return new Object[]{false, "admin password required"};
                    if (!CcChunkLoaderMod.adminPassword.equals(args[0])) return new Object[]{false, "invalid admin password"};
                }
                WorldServer ws = serverWorld();
                if (ws == null) return new Object[]{false, "noServerWorld"};
                // Keyed by the calling computer's ID, so the same computer enabling twice reuses
                // its ticket.
                String key = DeviceKey.computer(ws.field_73011_w.getDimension(), computer.getID());
                boolean ok = ChunkloadManager.enableStationary(key, ws, pos);
                if (ok) {
                    ownerKey = key;
                    // The block state update is scheduled through func_152344_a rather than run
                    // inline.
                    if (ws != null) ws.func_152344_a(() -> BlockChunkPeripheral.updateEnabled(ws, pos, true));
                }
                // Lua receives two values, for example true,"enabled" or
                // false,"failed:capacityReached".
                return new Object[]{ ok, ok ? "enabled" : ("failed:"+ChunkloadManager.lastError) };
            }
            case 1: // disableChunkLoader()
            case 4: {
                // A disable without a prior enable in this object still succeeds and still marks
                // the block disabled.
                if (ownerKey != null) {
                    ChunkloadManager.disable(ownerKey);
                    ownerKey = null;
                }
                WorldServer ws = serverWorld();
                if (ws != null) ws.func_152344_a(() -> BlockChunkPeripheral.updateEnabled(ws, pos, false));
                return new Object[]{ true, "disabled" };
            }
            case 2: // getStatus()
                // Returned as one table with enabled, key and activeCount; key is nil when not
                // enabled.
                return new Object[]{ buildStatus() };

            default:
                return new Object[]{ false, "Unknown method" };
        }
    }

    private Object buildStatus() {
        Map<String,Object> t = new HashMap<>();
        t.put("enabled", ownerKey != null);
        t.put("key", ownerKey);
        t.put("activeCount", ChunkloadManager.enabledCount());
        return t;
    }

    @Override public void attach(IComputerAccess computer) {}
    /**
     * Detaching releases this object's ticket, if any, and unlike callMethod it updates the block
     * directly instead of scheduling the update.
     */
    @Override public void detach(IComputerAccess computer) {
        if (ownerKey != null) {
            ChunkloadManager.disable(ownerKey);
            ownerKey = null;
        }
        WorldServer ws = serverWorld();
        if (ws != null) BlockChunkPeripheral.updateEnabled(ws, pos, false);
    }

    /**
     * Uses an identity comparison, so two wrappers for the same block count as different
     * peripherals.
     */
    @Override public boolean equals(@Nullable IPeripheral other) { return other == this; }
}
