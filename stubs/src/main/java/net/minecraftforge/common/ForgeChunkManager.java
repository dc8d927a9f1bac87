// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;

/** Tickets by which mods keep chunks loaded. */
public class ForgeChunkManager {
    public enum Type { NORMAL }

    public interface LoadingCallback {
        void ticketsLoaded(List<Ticket> tickets, World world);
    }

    public static class Ticket {
        private final Object mod;
        private final World world;
        private final Set<ChunkPos> chunks = new LinkedHashSet<>();

        private Ticket(Object mod, World world) {
            this.mod = mod;
            this.world = world;
        }

        /**
         * A live view; Forge returns a copy.
         */
        public Set<ChunkPos> getChunkList() { return Collections.unmodifiableSet(chunks); }
    }

    private static final Map<Object, LoadingCallback> CALLBACKS = new HashMap<>();
    private static final List<Ticket> TICKETS = new ArrayList<>();
    private static Thread serverThread; // the thread that loads worlds and ticks them

    /** Tickets are not safe to change from two threads: this stand-in refuses any thread but the server's. */
    private static void checkServerThread() {
        if (Thread.currentThread() != serverThread) throw new IllegalStateException("chunks forced off the server thread");
    }

    public static void setForcedChunkLoadingCallback(Object mod, LoadingCallback callback) { CALLBACKS.put(mod, callback); }

    /** Null for a mod that set no callback. */
    public static Ticket requestTicket(Object mod, World world, Type type) {
        // Forge also gives null once the mod reaches its ticket limit.
        if (!CALLBACKS.containsKey(mod)) return null;
        Ticket ticket = new Ticket(mod, world);
        TICKETS.add(ticket);
        return ticket;
    }

    public static void forceChunk(Ticket ticket, ChunkPos chunk) {
        checkServerThread();
        // Unlike Forge, no per-ticket limit drops the oldest chunk.
        if (TICKETS.contains(ticket)) ticket.chunks.add(chunk); // a released ticket forces nothing
    }

    public static void unforceChunk(Ticket ticket, ChunkPos chunk) {
        checkServerThread();
        ticket.chunks.remove(chunk);
    }

    public static void releaseTicket(Ticket ticket) {
        TICKETS.remove(ticket);
        ticket.chunks.clear();
    }

    /** The chunks forced in a world. */
    public static Set<ChunkPos> getPersistentChunksFor(World world) {
        return TICKETS.stream().filter(t -> t.world == world).flatMap(t -> t.chunks.stream()).collect(Collectors.toSet());
    }

    /** On loading a world, each mod's callback is handed the tickets that the world holds for it. */
    public static void loadWorld(World world) {
        serverThread = Thread.currentThread();
        CALLBACKS.forEach((mod, callback) -> callback.ticketsLoaded(TICKETS.stream()
                .filter(t -> t.world == world && t.mod == mod).collect(Collectors.toList()), world));
    }
}
