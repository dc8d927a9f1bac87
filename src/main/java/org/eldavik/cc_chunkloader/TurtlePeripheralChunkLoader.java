/*
 * Gives a turtle a peripheral that asks ChunkloadManager to keep chunks loaded around the turtle
 * and follow it, keyed by the dimension and the computer ID. Enable and disable run on the server
 * main thread, while status reads the stored key directly. The key lives only in this object's
 * field, and detaching a computer releases it.
 */
package org.eldavik.cc_chunkloader;

import dan200.computercraft.api.lua.ILuaContext;
import dan200.computercraft.api.lua.LuaException;
import dan200.computercraft.api.peripheral.IComputerAccess;
import dan200.computercraft.api.peripheral.IPeripheral;
import dan200.computercraft.api.turtle.ITurtleAccess;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TurtlePeripheralChunkLoader implements IPeripheral {

  private final ITurtleAccess turtle;
  /**
   * Null while no loader is held, and not saved anywhere, so it lasts only as long as this
   * peripheral object.
   */
  private String ownerKey;

  public TurtlePeripheralChunkLoader(ITurtleAccess turtle) {
    this.turtle = turtle;
  }

  @Override
  public String getType() {
    return CcChunkLoaderMod.PERIPHERAL_ID;
  }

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
        // Unlike the block peripheral, the config and password checks also run inside the
        // main-thread task here.
        return context.executeMainThreadTask(() -> handleEnable(computer, args));

      case 1: // disableChunkLoader()
      case 4: // disableCL()
        return context.executeMainThreadTask(this::handleDisable);

      case 2: // getStatus()
        return new Object[]{ buildStatus() };

      default:
        throw new LuaException("Unknown method");
    }
  }

  @Override
  public void attach(IComputerAccess computer) {
    // no-op
  }

  @Override
  public void detach(IComputerAccess computer) {
    // Releases the loader when a computer detaches; with no key held, nothing happens.
    if (ownerKey != null) {
      ChunkloadManager.disable(ownerKey);
      ownerKey = null;
    }
  }

  @Override
  public boolean equals(@Nullable IPeripheral other) {
    return other == this;
  }

  private Object[] handleEnable(IComputerAccess computer, Object[] args) {
    if (!CcChunkLoaderMod.allowTurtles) {
      return new Object[]{ false, "disabledInConfig" };
    }
    if (CcChunkLoaderMod.adminPassword != null && !CcChunkLoaderMod.adminPassword.isEmpty()) {
      if (args.length < 1 || !(args[0] instanceof String)) {
        return new Object[]{ false, "admin password required" };
      }
      if (!CcChunkLoaderMod.adminPassword.equals(args[0])) {
        return new Object[]{ false, "invalid admin password" };
      }
    }
    // The position is read at call time and passed to enableFollowing together with the turtle.
    World world = turtle.getWorld();
    BlockPos pos = turtle.getPosition();
    int dim = world.field_73011_w.getDimension();
    String key = DeviceKey.turtle(dim, computer.getID());
    boolean ok = ChunkloadManager.enableFollowing(key, world, pos, turtle);
    // Only a successful enable stores the key.
    if (ok) {
      ownerKey = key;
    }
    return new Object[]{ ok, ok ? "enabled" : "failed" };
  }

  /**
   * Calling this again only returns true once more, with no manager call.
   */
  private Object[] handleDisable() {
    if (ownerKey != null) {
      ChunkloadManager.disable(ownerKey);
      ownerKey = null;
    }
    return new Object[]{ true, "disabled" };
  }

  /**
   * Same table shape as the block peripheral: enabled, key and activeCount.
   */
  private Object buildStatus() {
    Map<String, Object> t = new HashMap<>();
    t.put("enabled", ownerKey != null);
    t.put("key", ownerKey);
    t.put("activeCount", ChunkloadManager.enabledCount());
    return t;
  }
}
