// Stand-in for ComputerCraft's API.
package dan200.computercraft.api.turtle;

/** The mod names the type only. */
public enum TurtleVerb {
}
