/*
 * Exposes a placed block to ComputerCraft computers as a peripheral that turns stationary chunk
 * loading on and off for its position. The enable and disable Lua calls check the config and the
 * admin password, then hand the work to the server main thread, where ChunkloadManager is updated
 * under a key built from the dimension and the computer ID. That key is kept in ownerKey, which
 * drives the status table, is saved to and read from NBT, and is used to release the loader when
 * the tile's teardown override runs.
 */
package org.eldavik.cc_chunkloader;

import dan200.computercraft.api.lua.ILuaContext;
import dan200.computercraft.api.lua.LuaException;
import dan200.computercraft.api.peripheral.IComputerAccess;
import dan200.computercraft.api.peripheral.IPeripheral;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.util.INBTSerializable;

public class TileChunkPeripheral extends TileEntity implements IPeripheral, INBTSerializable<NBTTagCompound> {

  /**
   * Saved to NBT, but getStatus reports whether ownerKey is set rather than this flag.
   */
  private boolean enabled = false;
  private String ownerKey = null;

  @Override
  public String getType() {
    return CcChunkLoaderMod.PERIPHERAL_ID;
  }

  /**
   * Array positions are the method indexes that callMethod switches on, so reordering the names
   * changes which call runs.
   */
  @Override
  public String[] getMethodNames() {
    // include both styles
    return new String[] { "enableChunkLoader", "disableChunkLoader", "getStatus", "enableCL", "disableCL" };
  }

  @Override
  public Object[] callMethod(IComputerAccess computer, ILuaContext context, int method, Object[] args)
          throws LuaException, InterruptedException {
    switch (method) {
      case 0: // enableChunkLoader(password)
      case 3: // enableCL(password)
      {
        if (!CcChunkLoaderMod.allowComputers) {
          return new Object[]{ false, "disabledInConfig" };
        }
        // A null or empty admin password turns this check off; otherwise the first argument must
        // be a String equal to it.
        if (CcChunkLoaderMod.adminPassword != null && !CcChunkLoaderMod.adminPassword.isEmpty()) {
          if (args.length < 1 || !(args[0] instanceof String)) {
            return new Object[]{ false, "admin password required" };
          }
          if (!CcChunkLoaderMod.adminPassword.equals(args[0])) {
            return new Object[]{ false, "invalid admin password" };
          }
        }
        // ChunkloadManager and the world are touched only inside this task, which runs on the
        // server main thread while the computer waits for the returned array.
        return context.executeMainThreadTask(() -> {
          boolean ok = enableChunkLoadingInternal(computer);
          return new Object[]{ ok, ok ? "enabled" : "failed" };
        });
      }

      case 1: // disableChunkLoader()
      case 4: // disableCL()
        return context.executeMainThreadTask(() -> new Object[]{ disableChunkLoadingInternal(), "disabled" });

      case 2: // getStatus()
        return new Object[]{ buildStatus() };

      default:
        throw new LuaException("Unknown method");
    }
  }

  public boolean enableChunkLoadingInternal(IComputerAccess computer) {
    // Key the stationary loader by dimension and computer ID.
    int dim = func_145831_w().field_73011_w.getDimension();
    String key = DeviceKey.computer(dim, computer.getID());
    boolean ok = ChunkloadManager.enableStationary(key, field_145850_b, field_174879_c);
    // On failure, the tile's fields and its block state stay as they were.
    if (ok) {
      enabled = true;
      ownerKey = key;
      BlockChunkPeripheral.updateEnabled(field_145850_b, field_174879_c, true);
      func_70296_d();
    }
    return ok;
  }

  /**
   * Always reports true, even when nothing was enabled, and resets the block state either way.
   */
  public boolean disableChunkLoadingInternal() {
    if (ownerKey != null) {
      ChunkloadManager.disable(ownerKey);
    }
    enabled = false;
    ownerKey = null;
    BlockChunkPeripheral.updateEnabled(field_145850_b, field_174879_c, false);
    func_70296_d();
    return true;
  }

  public Object buildStatus() {
    Map<String, Object> t = new HashMap<>();
    t.put("enabled", ownerKey != null);
    t.put("key", ownerKey);
    t.put("activeCount", ChunkloadManager.enabledCount());
    return t;
  }

  /**
   * Returns a separate peripheral object bound to this world and position, not this tile.
   */
  public IPeripheral asPeripheral() {
    return new ComputerPeripheralForBlock(field_145850_b, field_174879_c);
  }

  @Override
  public void attach(IComputerAccess computer) {
    // no-op
  }

  @Override
  public void detach(IComputerAccess computer) {
    // no-op
  }

  @Override
  public boolean equals(@Nullable IPeripheral other) {
    return other == this;
  }

  @Override
  public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
    // keep the tile entity across state changes of the same block
    return oldState.func_177230_c() != newState.func_177230_c();
  }

  @Override
  public void func_145843_s() {
    super.func_145843_s();
    if (ownerKey != null) {
      ChunkloadManager.disable(ownerKey);
    }
  }

  @Override
  public NBTTagCompound func_189515_b(NBTTagCompound tag) {
    super.func_189515_b(tag);
    tag.func_74757_a("enabled", enabled);
    if (ownerKey != null) {
      tag.func_74778_a("ownerKey", ownerKey);
    }
    return tag;
  }

  @Override
  public void func_145839_a(NBTTagCompound nbt) {
    super.func_145839_a(nbt);
    this.enabled = nbt.func_74767_n("enabled");
    // A tag without ownerKey, as written while the loader was off, loads as null.
    this.ownerKey = nbt.func_74764_b("ownerKey") ? nbt.func_74779_i("ownerKey") : null;
  }
}
