// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraft.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

public class BlockStateContainer {
    private final IBlockState baseState;

    public BlockStateContainer(Block block, IProperty<?>... properties) {
        Map<IProperty<?>, Comparable<?>> values = new LinkedHashMap<>();
        // Builds only the base state, whereas Minecraft builds every value combination.
        for (IProperty<?> p : properties) values.put(p, p.func_177700_c().iterator().next());
        baseState = new IBlockState(block, values);
    }

    public IBlockState func_177621_b() { return baseState; }
}
