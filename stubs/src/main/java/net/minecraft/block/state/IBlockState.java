// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraft.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

/** A block with a value for each of its properties. */
public final class IBlockState {
    private final Block block;
    private final Map<IProperty<?>, Comparable<?>> values;

    IBlockState(Block block, Map<IProperty<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block func_177230_c() { return block; }

    /**
     * Gives null for a property the block lacks, where Minecraft throws.
     */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) { return (T) values.get(property); }

    /** The same state when the value does not change. */
    public <T extends Comparable<T>> IBlockState func_177226_a(IProperty<T> property, T value) {
        // Adds any property or value, where Minecraft throws for one the block lacks or forbids.
        if (value.equals(values.get(property))) return this;
        Map<IProperty<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new IBlockState(block, changed);
    }

    @Override public boolean equals(Object o) {
        return o instanceof IBlockState && ((IBlockState) o).block == block && ((IBlockState) o).values.equals(values);
    }

    @Override public int hashCode() { return values.hashCode(); }

    @Override public String toString() {
        return block.getRegistryName() + (values.isEmpty() ? "" : values.entrySet().stream()
                .map(e -> e.getKey().func_177701_a() + "=" + e.getValue()).collect(Collectors.joining(",", "[", "]")));
    }
}
