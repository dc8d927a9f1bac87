// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraftforge.fml.common.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public class GameRegistry {
    /** Tile entity classes by name; registering a name again replaces its class. */
    public static final Map<ResourceLocation, Class<? extends TileEntity>> TILE_ENTITIES = new LinkedHashMap<>();

    public static void registerTileEntity(Class<? extends TileEntity> type, ResourceLocation name) { TILE_ENTITIES.put(name, type); }
}
