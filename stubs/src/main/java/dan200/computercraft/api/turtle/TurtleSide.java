// Stand-in for ComputerCraft's API.
package dan200.computercraft.api.turtle;

public enum TurtleSide {
    Left, Right
}
