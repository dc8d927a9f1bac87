// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraft.block;

import java.util.Arrays;

import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.util.EnumFacing;

public class BlockHorizontal {
    public static final PropertyDirection field_185512_D = new PropertyDirection("facing",
            Arrays.asList(EnumFacing.NORTH, EnumFacing.EAST, EnumFacing.SOUTH, EnumFacing.WEST));
}
