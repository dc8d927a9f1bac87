// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraft.item;

import net.minecraft.block.Block;

/** The item of a block; the example host places the block through the block's own methods. */
public class ItemBlock extends Item {
    public ItemBlock(Block block) { }
}
