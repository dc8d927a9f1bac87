/*
 * Binds inventory models for two mod items on the client. onModelRegistry calls bindItemModel for
 * each registry path. bindItemModel looks up the item under the mod's namespace and points its
 * metadata-0 variant at the "inventory" variant of a model with the same path.
 */
package org.eldavik.cc_chunkloader;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Restricted to the client side, so server runs never load this model code.
 */
@Mod.EventBusSubscriber(modid = CcChunkLoaderMod.MODID, value = Side.CLIENT)
public final class ClientModelRegistrar {
    /**
     * Holds only static handlers and is never instantiated.
     */
    private ClientModelRegistrar() {}

    @SubscribeEvent
    public static void onModelRegistry(ModelRegistryEvent event) {
        bindItemModel("chunk_peripheral");
        bindItemModel("turtle_chunk");
    }

    private static void bindItemModel(String path) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(CcChunkLoaderMod.MODID, path));
        // An unregistered path is skipped quietly instead of failing model registration.
        if (item == null) return;
        ModelResourceLocation mrl = new ModelResourceLocation(new ResourceLocation(CcChunkLoaderMod.MODID, path), "inventory");
        // Only metadata 0 gets a model.
        ModelLoader.setCustomModelResourceLocation(item, 0, mrl);
    }
}
