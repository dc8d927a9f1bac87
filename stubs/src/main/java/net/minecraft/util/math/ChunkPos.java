// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraft.util.math;

public class ChunkPos {
    public final int field_77276_a, field_77275_b; // x, z

    public ChunkPos(int x, int z) {
        field_77276_a = x;
        field_77275_b = z;
    }

    public ChunkPos(BlockPos pos) { this(pos.x >> 4, pos.z >> 4); }

    public static long func_77272_a(int x, int z) { return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32; }

    @Override public boolean equals(Object o) {
        return o instanceof ChunkPos && ((ChunkPos) o).field_77276_a == field_77276_a && ((ChunkPos) o).field_77275_b == field_77275_b;
    }

    /**
     * Minecraft computes this hash differently.
     */
    @Override public int hashCode() { return Long.hashCode(func_77272_a(field_77276_a, field_77275_b)); }

    @Override public String toString() { return "[" + field_77276_a + ", " + field_77275_b + "]"; }
}
