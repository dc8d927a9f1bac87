// Stand-in for ComputerCraft's API.
package dan200.computercraft.api.lua;

/** Implemented by ComputerCraft; the mod calls none of its members. */
public interface ILuaContext {
}
