/*
 * Tracks one Forge chunk-loading ticket per device key and, for followed turtles, the chunk each
 * was last seen in. Computers enable through enableStationary, turtles through enableFollowing or
 * enableOrUpdateMoving, and disable releases a key's ticket and follow entry. At the end of each
 * server world tick, onWorldTick moves the forced square of every followed turtle that changed
 * chunk. TICKETS and FOLLOW are shared static state: the size of TICKETS is the count that
 * maxEnabled caps, and lastError records the reason for some failures.
 */
package org.eldavik.cc_chunkloader;

import dan200.computercraft.api.turtle.ITurtleAccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.ForgeChunkManager;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

@Mod.EventBusSubscriber(modid = CcChunkLoaderMod.MODID)
public class ChunkloadManager {

    // ------------------- STATE -------------------

    /** Per-key ticket references (DeviceKey -> Ticket). */
    private static final Map<String, ForgeChunkManager.Ticket> tickets = new HashMap<>();

    /** Follow targets for turtles (key -> FollowRef). */
    private static final Map<String, FollowRef> following = new HashMap<>();

    /**
     * Set to a short code on some failures and never cleared on success, so it is meaningful only
     * right after a false return; the computer peripheral appends it to "failed:".
     */
    public static String lastError = "";

    /**
     * Filled by enableFollowing; onWorldTick drops entries whose turtle lost its world or changed
     * dimension, and disable removes them.
     */
    private static final Map<String, FollowRef> FOLLOW = new HashMap<>();
    /**
     * Presence of a key is what isEnabled reports, and the map's size counts against maxEnabled.
     */
    private static final Map<String, ForgeChunkManager.Ticket> TICKETS = new HashMap<>();

    // ------------------- INTERNAL CLASSES -------------------

    private static final class FollowRef {
        final ITurtleAccess turtle;
        /**
         * lastCx and lastCz are chunk coordinates, not block coordinates, compared each tick to
         * detect a chunk change; dim is fixed when following starts.
         */
        int dim; int lastCx, lastCz;
        FollowRef(ITurtleAccess t, int dim, int cx, int cz) {
            this.turtle = t; this.dim = dim; this.lastCx = cx; this.lastCz = cz;
        }
    }

    /**
     * Both conditions are required: a WorldServer whose field_72995_K flag is clear.
     */
    private static boolean isServerWorld(World w) {
        return w instanceof WorldServer && !w.field_72995_K;
    }

    // ------------------- PUBLIC QUERIES -------------------

    public static synchronized boolean isEnabled(String key) { return TICKETS.containsKey(key); }

    // ------------------- TICKET MANAGEMENT -------------------

    /** Safely choose a ticket owner object for Forge. */
    private static Object getTicketOwner() {
        // This is the same object passed to setForcedChunkLoadingCallback, so Forge ties the
        // tickets to this mod.
        if (CcChunkLoaderMod.INSTANCE != null) return CcChunkLoaderMod.INSTANCE; // canonical
        // Fallback (should not happen)
        return Loader.instance().getIndexedModList().get(CcChunkLoaderMod.MODID);
    }

    /**
     * Counts tickets, not chunks, so a 5x5 loader counts once.
     */
    public static synchronized int enabledCount() { return TICKETS.size(); }

    /**
     * Called only from the synchronized enable methods, which already hold the class lock.
     * Example: with maxEnabled 5 and five tickets, a sixth request sets capacityReached and is
     * refused.
     */
    private static boolean checkCapacity() {
        if (enabledCount() >= CcChunkLoaderMod.maxEnabled) {
            lastError = "capacityReached";
            return false;
        }
        return true;
    }

    /** Stationary (Computer). */
    public static synchronized boolean enableStationary(String key, World world, BlockPos pos) {
        if (!isServerWorld(world)) return false;

        // Re-enabling an existing key skips the capacity check and adds only the block's own chunk
        // to the existing ticket; the radius is not reapplied, and earlier chunks stay forced.
        ForgeChunkManager.Ticket existing = TICKETS.get(key);
        if (existing != null) {
            ForgeChunkManager.forceChunk(existing, new ChunkPos(pos));
            return true;
        }

        if (world.field_72995_K) { lastError = "clientWorld"; return false; }
        if (!checkCapacity()) return false;
        ForgeChunkManager.Ticket ticket =
                ForgeChunkManager.requestTicket(getTicketOwner(), world,
                        ForgeChunkManager.Type.NORMAL);
        if (ticket == null) return false;

        // With radiusComputerChunks=1, this forces the 3x3 chunks around pos on the new ticket.
        forceAround(ticket, pos, CcChunkLoaderMod.radiusComputerChunks);
        // Stored only once a non-null ticket was obtained, so a failed request never counts
        // against capacity.
        TICKETS.put(key, ticket);
        return true;
    }

    /** Enable follow mode (Turtle). */
    public static synchronized boolean enableFollowing(String key, World world, BlockPos pos, ITurtleAccess turtle) {
        if (world.field_72995_K) { lastError = "clientWorld"; return false; }
        // Reuses the key's ticket if present, so calling again neither uses capacity nor creates a
        // second ticket.
        ForgeChunkManager.Ticket ticket = TICKETS.get(key);
        if (ticket == null) {
            if (!checkCapacity()) return false;
            ticket = ForgeChunkManager.requestTicket(getTicketOwner(), world,
                    ForgeChunkManager.Type.NORMAL);
            if (ticket == null) { lastError = "noTicket"; return false; }
            TICKETS.put(key, ticket);
        }
        // Adds the new square without removing chunks the ticket already held; onWorldTick trims
        // them once the turtle changes chunk.
        forceAround(ticket, pos, CcChunkLoaderMod.radiusTurtleChunks);
        ChunkPos c = new ChunkPos(pos);
        // Records the starting chunk, so the first tick rebuilds nothing unless the turtle has
        // already moved.
        FOLLOW.put(key, new FollowRef(turtle, world.field_73011_w.getDimension(), c.field_77276_a, c.field_77275_b));
        return true;
    }

    /** Force current turtle chunks according to radiusTurtleChunks. */
    public static synchronized boolean enableOrUpdateMoving(String key, World world, BlockPos pos) {
        // Same ticket lookup as enableFollowing, but no FOLLOW entry is created, so the forced
        // area moves only when this method is called again.
        if (world.field_72995_K) { lastError = "clientWorld"; return false; }
        ForgeChunkManager.Ticket ticket = TICKETS.get(key);
        if (ticket == null) {
            if (!checkCapacity()) return false;
            ticket = ForgeChunkManager.requestTicket(getTicketOwner(), world,
                    ForgeChunkManager.Type.NORMAL);
            if (ticket == null) { lastError = "noTicket"; return false; }
            TICKETS.put(key, ticket);
        }

        // A negative radius is treated as 0.
        int r = Math.max(0, CcChunkLoaderMod.radiusTurtleChunks);
        ChunkPos center = new ChunkPos(pos);

        // Snapshot previous chunks
        List<ChunkPos> prev = new ArrayList<>(ticket.getChunkList());

        // Ensure center chunk is always forced
        ForgeChunkManager.forceChunk(ticket, center);

        // With r=0 the loops are skipped, and only the center chunk is forced.
        if (r > 0) {
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    if (dx == 0 && dz == 0) continue; // already forced
                    ForgeChunkManager.forceChunk(ticket, new ChunkPos(center.field_77276_a + dx, center.field_77275_b + dz));
                }
            }
        }

        // Example: r=1 and center (10,-4) keep chunks x 9..11 by z -5..-3, nine keys; a previously
        // forced chunk outside that square, such as (8,-4) after moving east, is unforced below.
        HashSet<Long> keep = new HashSet<>();
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                int cx = center.field_77276_a + dx, cz = center.field_77275_b + dz;
                keep.add(ChunkPos.func_77272_a(cx, cz));
            }
        }
        // prev was taken before the new chunks were forced, so only chunks from the earlier area
        // can fall outside keep.
        for (ChunkPos cp : prev) {
            long keyCp = ChunkPos.func_77272_a(cp.field_77276_a, cp.field_77275_b);
            if (!keep.contains(keyCp)) {
                ForgeChunkManager.unforceChunk(ticket, cp);
            }
        }
        return true;
    }

    // Utility: force a (2r+1)x(2r+1) area around a block position
    private static void forceAround(ForgeChunkManager.Ticket t, BlockPos pos, int r) {
        // Example: r=2 forces 25 chunks; a value below 0 forces only the center chunk.
        int rr = Math.max(0, r);
        ChunkPos center = new ChunkPos(pos);
        for (int dx = -rr; dx <= rr; dx++) {
            for (int dz = -rr; dz <= rr; dz++) {
                ForgeChunkManager.forceChunk(t, new ChunkPos(center.field_77276_a + dx, center.field_77275_b + dz));
            }
        }
    }

    // Helper to snapshot-unforce everything from ticket
    private static void unforceAll(ForgeChunkManager.Ticket t) {
        ArrayList<ChunkPos> prev = new ArrayList<>(t.getChunkList());
        for (ChunkPos cp : prev) ForgeChunkManager.unforceChunk(t, cp);
    }

    /**
     * For a key with no ticket, this only clears its follow entry.
     */
    public static synchronized void disable(String key) {
        FOLLOW.remove(key);
        ForgeChunkManager.Ticket ticket = TICKETS.remove(key);
        if (ticket == null) return;
        for (ChunkPos cp : new ArrayList<>(ticket.getChunkList())) {
            ForgeChunkManager.unforceChunk(ticket, cp);
        }
        // The key is already gone from TICKETS, so enabledCount drops by one once the ticket is
        // released.
        ForgeChunkManager.releaseTicket(ticket);
    }

    // ------------------- TICK HANDLING -------------------

    @SubscribeEvent
    public static void onWorldTick(TickEvent.WorldTickEvent e) {
        // Fires at END once per tick for every loaded server world; the loop below handles every
        // followed turtle on each of those calls, whatever world raised the event.
        if (e.phase != TickEvent.Phase.END || e.world.field_72995_K) return;

        // Follow moving turtles: adjust forced chunks when they move between chunks.
        ArrayList<String> keys = new ArrayList<>(FOLLOW.keySet());
        for (String key : keys) {
            FollowRef f = FOLLOW.get(key);
            if (f == null) continue;
            ITurtleAccess t = f.turtle;
            // A turtle without a world is dropped from following but keeps its ticket and forced
            // chunks until disable runs.
            if (t == null || t.getWorld() == null) { FOLLOW.remove(key); continue; }
            // A dimension change also ends following; the ticket in the old dimension stays as it
            // is.
            if (t.getWorld().field_73011_w.getDimension() != f.dim) { FOLLOW.remove(key); continue; }
            BlockPos pos = t.getPosition();
            ChunkPos now = new ChunkPos(pos);
            // Nothing is done while the turtle stays inside the same chunk.
            if (now.field_77276_a == f.lastCx && now.field_77275_b == f.lastCz) continue;

            ForgeChunkManager.Ticket ticket = TICKETS.get(key);
            if (ticket != null) {
                // Recompute forced region around new chunk
                HashSet<Long> keep = new HashSet<>();
                // Same square as enableOrUpdateMoving; the new area is forced before old chunks
                // are dropped, so a chunk in both areas is never unforced in between.
                int r = Math.max(0, CcChunkLoaderMod.radiusTurtleChunks);
                for (int dx = -r; dx <= r; dx++) {
                    for (int dz = -r; dz <= r; dz++) {
                        int cx = now.field_77276_a + dx, cz = now.field_77275_b + dz;
                        ForgeChunkManager.forceChunk(ticket, new ChunkPos(cx, cz));
                        keep.add(ChunkPos.func_77272_a(cx, cz));
                    }
                }
                // Unforce old region
                ArrayList<ChunkPos> prev = new ArrayList<>(ticket.getChunkList());
                for (ChunkPos cp : prev) {
                    if (!keep.contains(ChunkPos.func_77272_a(cp.field_77276_a, cp.field_77275_b))) {
                        ForgeChunkManager.unforceChunk(ticket, cp);
                    }
                }
            }
            // Updated even without a ticket, so the follow entry keeps tracking position while
            // forcing nothing.
            f.lastCx = now.field_77276_a; f.lastCz = now.field_77275_b;
        }
    }
}
