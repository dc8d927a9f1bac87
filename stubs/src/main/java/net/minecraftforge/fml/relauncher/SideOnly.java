// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraftforge.fml.relauncher;

/** Marks what exists on one side only. */
public @interface SideOnly {
    Side value();
}
