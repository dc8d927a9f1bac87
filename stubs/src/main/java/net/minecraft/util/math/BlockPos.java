// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraft.util.math;

/**
 * No getX, getY or getZ, unlike Minecraft.
 */
public class BlockPos {
    final int x, y, z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override public boolean equals(Object o) {
        return o instanceof BlockPos && ((BlockPos) o).x == x && ((BlockPos) o).y == y && ((BlockPos) o).z == z;
    }

    @Override public int hashCode() { return (y + z * 31) * 31 + x; }
}
