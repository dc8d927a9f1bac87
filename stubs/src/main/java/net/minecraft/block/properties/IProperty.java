// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraft.block.properties;

import java.util.Collection;

public interface IProperty<T extends Comparable<T>> {
    String func_177701_a(); // name

    Collection<T> func_177700_c(); // allowed values, the first one in the base state
}
