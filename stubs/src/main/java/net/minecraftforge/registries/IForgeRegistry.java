// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.util.ResourceLocation;

/** Entries by registry name; registering a name again replaces its entry. */
public class IForgeRegistry<T> {
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
    private final Function<T, ResourceLocation> nameOf;

    public IForgeRegistry(Function<T, ResourceLocation> nameOf) { this.nameOf = nameOf; }

    public void register(T value) { entries.put(nameOf.apply(value), value); }

    /**
     * Null if absent; Forge returns the default.
     */
    public T getValue(ResourceLocation name) { return entries.get(name); }

    public Set<ResourceLocation> getKeys() { return entries.keySet(); }
}
