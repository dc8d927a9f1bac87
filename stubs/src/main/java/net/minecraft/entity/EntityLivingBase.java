// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraft.entity;

import net.minecraft.util.EnumFacing;

/** A living entity, such as a player, looking towards one horizontal facing. */
public class EntityLivingBase {
    private final EnumFacing facing;

    public EntityLivingBase(EnumFacing facing) { this.facing = facing; }

    /**
     * Fixed at construction here; Minecraft derives it from the entity's yaw.
     */
    public EnumFacing func_174811_aO() { return facing; }
}
