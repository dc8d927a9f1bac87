// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Block {
    protected final BlockStateContainer field_176227_L;
    private IBlockState defaultState;
    private ResourceLocation registryName;

    public Block(Material material) {
        field_176227_L = func_180661_e();
        defaultState = field_176227_L.func_177621_b();
    }

    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this); }

    protected final void func_180632_j(IBlockState state) { defaultState = state; }

    public final IBlockState func_176223_P() { return defaultState; }

    /**
     * Hardness, resistance, harvest level, creative tab and translation key are all ignored here,
     * unlike Minecraft and Forge, which store them on the block.
     */
    public Block func_149711_c(float hardness) { return this; }

    public Block func_149752_b(float resistance) { return this; }

    public void setHarvestLevel(String toolClass, int level) { }

    public Block func_149647_a(CreativeTabs tab) { return this; }

    public Block func_149663_c(String translationKey) { return this; }

    public final Block setRegistryName(String namespace, String path) {
        registryName = new ResourceLocation(namespace, path);
        return this;
    }

    public final ResourceLocation getRegistryName() { return registryName; }

    public boolean hasTileEntity(IBlockState state) { return false; }

    public TileEntity createTileEntity(World world, IBlockState state) { return null; }

    /**
     * Gives 0 for every state here, while Minecraft's Block throws when the state has properties
     * and this method is not overridden.
     */
    public int func_176201_c(IBlockState state) { return 0; }

    public IBlockState func_176203_a(int meta) { return func_176223_P(); }

    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) { }

    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        return func_176203_a(meta);
    }
}
