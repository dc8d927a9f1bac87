// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraftforge.event;

import net.minecraftforge.registries.IForgeRegistry;

public class RegistryEvent {
    /** Fired once for each registry; only handlers declared for the same T receive it. */
    public static class Register<T> {
        public final Class<T> type;
        private final IForgeRegistry<T> registry;

        public Register(Class<T> type, IForgeRegistry<T> registry) {
            this.type = type;
            this.registry = registry;
        }

        public IForgeRegistry<T> getRegistry() { return registry; }
    }
}
