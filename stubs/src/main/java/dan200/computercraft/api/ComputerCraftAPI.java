// Stand-in for ComputerCraft's API.
package dan200.computercraft.api;

import dan200.computercraft.api.peripheral.IPeripheralProvider;
import dan200.computercraft.api.turtle.ITurtleUpgrade;

import java.util.ArrayList;
import java.util.List;

public final class ComputerCraftAPI {
    /** What mods registered, kept for the host: it asks the providers for peripherals and equips turtles with the upgrades. */
    public static final List<IPeripheralProvider> PROVIDERS = new ArrayList<>();
    public static final List<ITurtleUpgrade> UPGRADES = new ArrayList<>();

    public static void registerPeripheralProvider(IPeripheralProvider provider) { PROVIDERS.add(provider); }

    public static void registerTurtleUpgrade(ITurtleUpgrade upgrade) { UPGRADES.add(upgrade); }
}
