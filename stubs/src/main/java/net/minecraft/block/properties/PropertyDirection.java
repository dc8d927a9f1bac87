// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraft.block.properties;

import java.util.Collection;

import net.minecraft.util.EnumFacing;

public class PropertyDirection implements IProperty<EnumFacing> {
    private final String name;
    private final Collection<EnumFacing> values;

    /**
     * Public here, while Minecraft keeps this constructor protected behind create.
     */
    public PropertyDirection(String name, Collection<EnumFacing> values) {
        this.name = name;
        this.values = values;
    }

    @Override public String func_177701_a() { return name; }

    @Override public Collection<EnumFacing> func_177700_c() { return values; }
}
