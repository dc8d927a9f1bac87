// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraft.client.renderer.block.model;

/** The mod names the type only. */
public interface IBakedModel {
}
