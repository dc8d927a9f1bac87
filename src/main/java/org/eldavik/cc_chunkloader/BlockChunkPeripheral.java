/*
 * Defines a block with two state properties, a horizontal FACING and an ENABLED flag, and gives
 * every placed block a TileChunkPeripheral tile entity. Facing is taken from the placer at
 * placement and ENABLED starts false. func_176201_c packs both properties into metadata bits and
 * func_176203_a reads them back, so the two must stay exact inverses. The static updateEnabled
 * lets callers flip ENABLED on the server and push the result to clients.
 */
package org.eldavik.cc_chunkloader;

import net.minecraft.block.Block;
import net.minecraft.block.BlockHorizontal;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockChunkPeripheral extends Block {

    /**
     * Both properties must be listed in the container built by func_180661_e, and the default
     * state set in the constructor gives each of them a value.
     */
    public static final PropertyBool ENABLED = PropertyBool.func_177716_a("enabled");
    public static final PropertyDirection FACING = BlockHorizontal.field_185512_D;

    public BlockChunkPeripheral() {
        super(Material.field_151573_f);
        func_149711_c(3.0F);
        func_149752_b(10.0F);
        setHarvestLevel("pickaxe", 1);
        func_149647_a(CreativeTabs.field_78028_d);
        func_180632_j(this.field_176227_L.func_177621_b()
                .func_177226_a(ENABLED, Boolean.FALSE)
                .func_177226_a(FACING, EnumFacing.NORTH));
        setRegistryName(CcChunkLoaderMod.MODID, "chunk_peripheral");
        func_149663_c(CcChunkLoaderMod.MODID + ".chunk_peripheral");
    }

    @Override
    public boolean hasTileEntity(IBlockState state) { return true; }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileChunkPeripheral();
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[]{ENABLED, FACING});
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // Facing index fills bits 0–1 and ENABLED sets bit 2, so meta stays within 0..7; for
        // example index 2 with ENABLED true gives 2 | 4 = 6.
        int meta = state.func_177229_b(FACING).func_176736_b(); // 0..3
        if (state.func_177229_b(ENABLED)) meta |= 4;
        return meta;
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Inverse of func_176201_c: meta 6 gives 6 & 3 = 2 for the facing and 6 & 4 = 4, so
        // enabled is true; bit 3 is ignored.
        EnumFacing facing = EnumFacing.func_176731_b(meta & 3);
        boolean enabled = (meta & 4) != 0;
        return func_176223_P().func_177226_a(FACING, facing).func_177226_a(ENABLED, enabled);
    }

    // Ustaw facing przy postawieniu
    @Override
    public void func_180633_a(World worldIn, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        // Flag 2 applies the facing without the neighbor-notify bit that updateEnabled adds with
        // flag 3.
        EnumFacing facing = placer.func_174811_aO().func_176734_d();
        worldIn.func_180501_a(pos, state.func_177226_a(FACING, facing), 2);
    }

    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        // The clicked face, hit coordinates and meta are all ignored; the state always starts
        // disabled, with facing derived the same way as in func_180633_a.
        EnumFacing f = placer.func_174811_aO().func_176734_d();
        return func_176223_P().func_177226_a(FACING, f).func_177226_a(ENABLED, Boolean.FALSE);
    }

    /** Update of ENABLED property with full client notification. */
    public static void updateEnabled(World world, BlockPos pos, boolean enabled) {
        // Only update on server side
        if (world.field_72995_K) return;

        IBlockState s = world.func_180495_p(pos);
        // Does nothing if the block at pos is no longer this block, for example after it was
        // broken.
        if (!(s.func_177230_c() instanceof BlockChunkPeripheral)) return;

        // The identity check below treats an unchanged property as the same state object, which is
        // what selects the resync branch.
        IBlockState n = s.func_177226_a(ENABLED, enabled);

        // Set the new state if it changed
        if (n != s) {
            // Use flag 3 = send to clients (2) + notify neighbors (1)
            world.func_180501_a(pos, n, 3);
        } else {
            // State didn't change, but we still need to ensure client has current state
            // Send a block update packet anyway to force client sync
            world.func_184138_a(pos, s, s, 3);
        }

        // Always force render and neighbor updates to ensure client side refresh
        world.func_175704_b(pos, pos); // render update
        // s still names the right block, because only ENABLED can differ between s and n.
        world.func_175685_c(pos, s.func_177230_c(), false); // neighbor notification
    }
}
