// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraft.util;

import java.util.Locale;

/** The four horizontal facings, in the order of their horizontal index. */
public enum EnumFacing {
    /**
     * Minecraft also has UP, DOWN.
     */
    SOUTH, WEST, NORTH, EAST;

    public int func_176736_b() { return ordinal(); }

    public static EnumFacing func_176731_b(int horizontalIndex) { return values()[Math.abs(horizontalIndex % 4)]; }

    public EnumFacing func_176734_d() { return values()[(ordinal() + 2) % 4]; }

    @Override public String toString() { return name().toLowerCase(Locale.ROOT); }
}
