// Stand-in for ComputerCraft's API.
package dan200.computercraft.api.peripheral;

/** Implemented by ComputerCraft (here by the example host). */
public interface IComputerAccess {
    int getID();
}
