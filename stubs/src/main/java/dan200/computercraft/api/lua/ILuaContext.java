// Stand-in for ComputerCraft's API.
package dan200.computercraft.api.lua;

/** Implemented by ComputerCraft: what a peripheral call, running on the computer's thread, may ask of it. */
public interface ILuaContext {
    /** Runs the task on the server's thread and waits for its results. */
    Object[] executeMainThreadTask(ILuaTask task) throws LuaException, InterruptedException;
}
