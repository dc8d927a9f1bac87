// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraft.world;

/**
 * Minecraft queues scheduled tasks from other threads.
 */
public class WorldServer extends World {
    public WorldServer(WorldProvider provider) { super(provider, false); }

    /** Called on the server's own thread, so the task runs at once. */
    public void func_152344_a(Runnable task) { task.run(); }
}
