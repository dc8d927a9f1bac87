// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraft.tileentity;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.util.INBTSerializable;

public class TileEntity implements INBTSerializable<NBTTagCompound> {
    protected World field_145850_b;
    protected BlockPos field_174879_c;

    public World func_145831_w() { return field_145850_b; }

    public void func_145834_a(World world) { field_145850_b = world; }

    public void func_174878_a(BlockPos pos) { field_174879_c = pos; }

    public void func_70296_d() { } // markDirty: nothing is saved here

    /**
     * Does nothing here; in Minecraft it marks the tile entity invalid.
     */
    public void func_145843_s() { } // invalidate

    // The world here keeps each tile entity's kind and position itself, so neither is written.
    public NBTTagCompound func_189515_b(NBTTagCompound compound) { return compound; } // writeToNBT, as a chunk is saved

    public void func_145839_a(NBTTagCompound compound) { } // readFromNBT, as a chunk is loaded

    @Override
    public NBTTagCompound serializeNBT() { return func_189515_b(new NBTTagCompound()); }

    @Override
    public void deserializeNBT(NBTTagCompound nbt) { func_145839_a(nbt); }

    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
        return oldState.func_177230_c() != newState.func_177230_c();
    }
}
