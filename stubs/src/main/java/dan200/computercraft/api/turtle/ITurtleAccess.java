// Stand-in for ComputerCraft's API.
package dan200.computercraft.api.turtle;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Implemented by ComputerCraft (here by the example host). */
public interface ITurtleAccess {
    World getWorld();

    BlockPos getPosition();
}
