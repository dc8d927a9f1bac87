/*
 * Through a loaded host, checks that the block, its item, its tile entity and the inventory models
 * of both items are registered under the mod's names. Without a host, it checks that the packaged
 * blockstate, model and texture files refer to one another with nothing missing.
 */
package org.eldavik.cc_chunkloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;

import org.junit.Test;

public class RegistrationTest {
    private static final String ASSETS = "/assets/cc_chunkloader/";

    @Test
    public void blockItemsTileEntityAndModelsAreRegistered() throws Exception {
        TestHosts.start(null);
        ResourceLocation block = new ResourceLocation("cc_chunkloader", "chunk_peripheral");
        assertTrue(ForgeRegistries.BLOCKS.getValue(block) instanceof BlockChunkPeripheral);
        assertTrue(ForgeRegistries.ITEMS.getValue(block) instanceof ItemBlock);
        assertEquals(TileChunkPeripheral.class, GameRegistry.TILE_ENTITIES.get(block));
        for (String path : new String[]{"chunk_peripheral", "turtle_chunk"}) {
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("cc_chunkloader", path));
            // Item models are expected at the inventory variant, for example
            // cc_chunkloader:turtle_chunk#inventory.
            assertEquals("cc_chunkloader:" + path + "#inventory", ModelLoader.MODELS.get(item).toString());
            assertNotNull(path, getClass().getResource(ASSETS + "models/item/" + path + ".json"));
        }
    }

    @Test
    public void everyBlockStateHasAModelAndEveryModelItsTexture() {
        String blockstates = read("blockstates/chunk_peripheral.json");
        for (String enabled : new String[]{"false", "true"}) {
            for (String facing : new String[]{"north", "east", "south", "west"}) {
                // Each of the eight combinations of two enabled values and four facings needs its
                // own variant key.
                assertTrue(blockstates.contains("\"enabled=" + enabled + ",facing=" + facing + "\""));
            }
        }
        // Group 1 is the model name after the namespace, so each model the blockstate file names
        // must exist under models/block.
        Matcher model = Pattern.compile("\"model\": \"cc_chunkloader:(\\w+)\"").matcher(blockstates);
        while (model.find()) assertNotNull(getClass().getResource(ASSETS + "models/block/" + model.group(1) + ".json"));
        String models = read("models/block/chunk_peripheral.json") + read("models/item/turtle_chunk.json");
        Matcher texture = Pattern.compile("\"cc_chunkloader:(\\w+/\\w+)\"").matcher(models);
        int textures = 0;
        // A texture reference such as cc_chunkloader:a/b must exist as textures/a/b.png. The count
        // pins the two model files to exactly two references between them.
        for (; texture.find(); textures++) assertNotNull(getClass().getResource(ASSETS + "textures/" + texture.group(1) + ".png"));
        assertEquals(2, textures);
    }

    private String read(String asset) {
        try (Scanner s = new Scanner(getClass().getResourceAsStream(ASSETS + asset), "UTF-8")) {
            // The \A delimiter makes the whole stream one token, so an empty asset would make
            // next() throw NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }
}
