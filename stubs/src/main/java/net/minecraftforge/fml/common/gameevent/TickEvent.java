// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraftforge.fml.common.gameevent;

import net.minecraft.world.World;

/**
 * No side or type fields, unlike Forge.
 */
public class TickEvent {
    public enum Phase { START, END }

    public final Phase phase;

    public TickEvent(Phase phase) { this.phase = phase; }

    public static class WorldTickEvent extends TickEvent {
        public final World world;

        public WorldTickEvent(Phase phase, World world) {
            super(phase);
            this.world = world;
        }
    }
}
