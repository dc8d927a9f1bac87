/*
 * Resolves the ComputerCraft peripheral for a block on the server side only. It returns null for a
 * null world or one with field_72995_K set, and otherwise returns the tile entity itself or the
 * TileChunkPeripheral wrapper.
 */
package org.eldavik.cc_chunkloader;

import dan200.computercraft.api.peripheral.IPeripheral;
import dan200.computercraft.api.peripheral.IPeripheralProvider;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockPeripheralProvider implements IPeripheralProvider {
    @Override
    public IPeripheral getPeripheral(World world, BlockPos pos, EnumFacing side) {
        if (world == null || world.field_72995_K) return null;
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof IPeripheral) {
            return (IPeripheral) te;
        }
        // Reached only when the tile entity does not itself implement IPeripheral, so
        // TileChunkPeripheral then supplies its wrapper through asPeripheral.
        if (te instanceof TileChunkPeripheral) {
            return ((TileChunkPeripheral) te).asPeripheral();
        }
        return null;
    }
}
