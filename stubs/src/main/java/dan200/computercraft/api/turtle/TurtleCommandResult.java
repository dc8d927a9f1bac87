// Stand-in for ComputerCraft's API.
package dan200.computercraft.api.turtle;

/**
 * Unlike ComputerCraft's class, this stub offers no success result and gives no way to read the
 * message back.
 */
public final class TurtleCommandResult {
    private final String errorMessage;

    private TurtleCommandResult(String errorMessage) { this.errorMessage = errorMessage; }

    public static TurtleCommandResult failure(String errorMessage) { return new TurtleCommandResult(errorMessage); }
}
