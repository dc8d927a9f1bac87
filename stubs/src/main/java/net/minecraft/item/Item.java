// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraft.item;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.util.ResourceLocation;

public class Item {
    private ResourceLocation registryName;

    public final Item setRegistryName(String namespace, String path) { return setRegistryName(new ResourceLocation(namespace, path)); }

    public final Item setRegistryName(ResourceLocation name) {
        registryName = name;
        return this;
    }

    public final ResourceLocation getRegistryName() { return registryName; }

    /**
     * Ignores the key and the tab, which Minecraft stores on the item.
     */
    public Item func_77655_b(String translationKey) { return this; }

    public Item func_77637_a(CreativeTabs tab) { return this; }
}
