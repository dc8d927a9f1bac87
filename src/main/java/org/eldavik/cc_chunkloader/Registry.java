/*
 * Registers the chunk peripheral block, its tile entity, its block item and the turtle upgrade
 * item through Forge registry events, and keeps the created objects in static fields for other
 * classes to use. The item handler reads the block field that the block handler sets, so it
 * depends on Forge firing the block registry event before the item one.
 */
package org.eldavik.cc_chunkloader;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.registries.IForgeRegistry;

@Mod.EventBusSubscriber(modid = CcChunkLoaderMod.MODID)
public final class Registry {

  /**
   * Builds an id in this mod's namespace; for example, rl("chunk_peripheral") gives
   * MODID:chunk_peripheral.
   */
  private static ResourceLocation rl(String path) {
    return new ResourceLocation(CcChunkLoaderMod.MODID, path);
  }

  @SubscribeEvent
  public static void onRegisterBlocks(RegistryEvent.Register<Block> event) {
    IForgeRegistry<Block> r = event.getRegistry();

    // Block (stationary peripheral)
    BLOCK_CHUNK_PERIPHERAL = new BlockChunkPeripheral()
            .func_149663_c(CcChunkLoaderMod.MODID + ".chunk_peripheral")
            .func_149647_a(CreativeTabs.field_78028_d);

    r.register(BLOCK_CHUNK_PERIPHERAL);

    // TileEntity
    GameRegistry.registerTileEntity(TileChunkPeripheral.class, rl("chunk_peripheral"));
  }

  @SubscribeEvent
  public static void onRegisterItems(RegistryEvent.Register<Item> event) {
    IForgeRegistry<Item> r = event.getRegistry();

    // Items
    ItemBlock itemBlock = new ItemBlock(BLOCK_CHUNK_PERIPHERAL);
    // Reuses the block's registry name, so the block and its item share one id.
    itemBlock.setRegistryName(Registry.BLOCK_CHUNK_PERIPHERAL.getRegistryName());
    r.register(itemBlock);
    Registry.ITEM_CHUNK_PERIPHERAL = itemBlock;

    // Turtle upgrade item
    TURTLE_CHUNK_ITEM = new Item()
            .setRegistryName(CcChunkLoaderMod.MODID, "turtle_chunk")
            .func_77655_b(CcChunkLoaderMod.MODID + ".turtle_chunk")
            .func_77637_a(CreativeTabs.field_78028_d);

    r.register(TURTLE_CHUNK_ITEM);
  }

  // Convenience references
  public static Block BLOCK_CHUNK_PERIPHERAL;
  /**
   * These stay null until onRegisterItems runs, and the turtle upgrade's getCraftingItem reads
   * TURTLE_CHUNK_ITEM.
   */
  public static Item ITEM_CHUNK_PERIPHERAL;
  public static Item TURTLE_CHUNK_ITEM;
}
