// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

/** Block states and tile entities by position. */
public class World {
    private static final IBlockState AIR = new Block(null).setRegistryName("minecraft", "air").func_176223_P();

    public final boolean field_72995_K; // isRemote
    public final WorldProvider field_73011_w;
    private final Map<BlockPos, IBlockState> states = new HashMap<>();
    private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();

    protected World(WorldProvider provider, boolean isRemote) {
        field_73011_w = provider;
        field_72995_K = isRemote;
    }

    public IBlockState func_180495_p(BlockPos pos) { return states.getOrDefault(pos, AIR); }

    public TileEntity func_175625_s(BlockPos pos) { return tileEntities.get(pos); }

    /**
     * Flags are ignored, and neither breakBlock nor onBlockAdded is called; in Minecraft, flag 1
     * notifies neighbours, flag 2 sends the change to clients, and both block hooks run on the
     * server.
     */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        IBlockState old = func_180495_p(pos);
        if (old.equals(state)) return false;
        states.put(pos, state);
        TileEntity te = tileEntities.get(pos);
        if (te != null && te.shouldRefresh(this, pos, old, state)) {
            tileEntities.remove(pos);
            te.func_145843_s();
        }
        if (state.func_177230_c().hasTileEntity(state) && !tileEntities.containsKey(pos)) {
            tileEntities.put(pos, newTileEntity(pos, state));
        }
        return true;
    }

    private TileEntity newTileEntity(BlockPos pos, IBlockState state) {
        TileEntity te = state.func_177230_c().createTileEntity(this, state);
        te.func_145834_a(this);
        te.func_174878_a(pos);
        return te;
    }

    /** Saves each tile entity and loads it anew from what was saved, as leaving and reopening the world does. */
    public void reload() {
        // Minecraft picks a loaded tile entity's class from the saved "id" tag, but here it comes
        // from the block state now at the position.
        tileEntities.replaceAll((pos, saved) -> {
            TileEntity loaded = newTileEntity(pos, func_180495_p(pos));
            loaded.func_145839_a(saved.func_189515_b(new NBTTagCompound()));
            return loaded;
        });
    }

    public boolean func_175698_g(BlockPos pos) { return func_180501_a(pos, AIR, 3); } // setBlockToAir

    // No clients and no neighbours here: block updates, render updates and neighbour notices go nowhere.
    public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) { }

    public void func_175704_b(BlockPos from, BlockPos to) { }

    public void func_175685_c(BlockPos pos, Block block, boolean updateObservers) { }
}
