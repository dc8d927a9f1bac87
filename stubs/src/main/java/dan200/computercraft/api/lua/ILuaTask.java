// Stand-in for ComputerCraft's API.
package dan200.computercraft.api.lua;

public interface ILuaTask {
    Object[] execute() throws LuaException;
}
