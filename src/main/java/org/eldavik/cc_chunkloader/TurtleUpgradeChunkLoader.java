/*
 * Describes the turtle upgrade that adds the chunk loader peripheral: its id, its crafting item
 * and its peripheral factory, with no tool action and no custom model.
 */
package org.eldavik.cc_chunkloader;

import dan200.computercraft.api.peripheral.IPeripheral;
import dan200.computercraft.api.turtle.ITurtleAccess;
import dan200.computercraft.api.turtle.ITurtleUpgrade;
import dan200.computercraft.api.turtle.TurtleCommandResult;
import dan200.computercraft.api.turtle.TurtleSide;
import dan200.computercraft.api.turtle.TurtleUpgradeType;
import dan200.computercraft.api.turtle.TurtleVerb;

import javax.vecmath.Matrix4f;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.tuple.Pair;

public class TurtleUpgradeChunkLoader implements ITurtleUpgrade {

  /**
   * Created once per upgrade instance and returned by getUpgradeID, for example
   * MODID:chunk_loader.
   */
  private final ResourceLocation id = new ResourceLocation(CcChunkLoaderMod.MODID, "chunk_loader");

  @Override
  public ResourceLocation getUpgradeID() {
    return id;
  }

  @Override
  public int getLegacyUpgradeID() {
    // no legacy numeric ID
    return -1;
  }

  @Override
  public String getUnlocalisedAdjective() {
    return "Chunk Loader";
  }

  @Override
  public TurtleUpgradeType getType() {
    return TurtleUpgradeType.Peripheral;
  }

  @Override
  public ItemStack getCraftingItem() {
    // Reads the field set in Registry.onRegisterItems, so the stack is only meaningful after item
    // registration.
    return new ItemStack(Registry.TURTLE_CHUNK_ITEM);
  }

  @Override
  public IPeripheral createPeripheral(ITurtleAccess turtle, TurtleSide side) {
    // Each call creates a fresh peripheral, and each one tracks its own ownerKey.
    return new TurtlePeripheralChunkLoader(turtle);
  }

  @SideOnly(Side.CLIENT)
  @Override
  public Pair<IBakedModel, Matrix4f> getModel(ITurtleAccess turtle, TurtleSide side) {
    // no custom model
    return null;
  }

  @Override
  public TurtleCommandResult useTool(ITurtleAccess turtle, TurtleSide side, TurtleVerb verb, EnumFacing direction) {
    // This is a peripheral-only upgrade; no tool behavior
    return TurtleCommandResult.failure("Not a tool upgrade");
  }
}
