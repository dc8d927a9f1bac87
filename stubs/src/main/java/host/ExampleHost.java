// Example host: plays the part of Forge, Minecraft and ComputerCraft (none of which is served by a registry here).
// It loads the mod as Forge does, holds the world of dimension 0, and lets computers and turtles call the
// mod's peripherals through commands read from standard input, one a line (see README.md).
package host;

import dan200.computercraft.api.ComputerCraftAPI;
import dan200.computercraft.api.lua.ILuaContext;
import dan200.computercraft.api.lua.LuaException;
import dan200.computercraft.api.peripheral.IComputerAccess;
import dan200.computercraft.api.peripheral.IPeripheral;
import dan200.computercraft.api.peripheral.IPeripheralProvider;
import dan200.computercraft.api.turtle.ITurtleAccess;
import dan200.computercraft.api.turtle.ITurtleUpgrade;
import dan200.computercraft.api.turtle.TurtleSide;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.ForgeChunkManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

import org.eldavik.cc_chunkloader.CcChunkLoaderMod;

public class ExampleHost {
    /** A turtle: its own computer, standing somewhere, with the upgrade's peripheral. */
    private final class Turtle implements ITurtleAccess, IComputerAccess {
        final int id;
        BlockPos pos;
        IPeripheral peripheral;

        Turtle(int id, BlockPos pos) {
            this.id = id;
            this.pos = pos;
        }

        @Override public int getID() { return id; }

        @Override public World getWorld() { return world; }

        @Override public BlockPos getPosition() { return pos; }
    }

    public final WorldServer world = new WorldServer(new WorldProvider(0));
    private final Map<List<Object>, IPeripheral> attached = new HashMap<>(); // [computer, position] -> peripheral
    private final Map<Integer, Turtle> turtles = new HashMap<>();
    private final BlockingQueue<FutureTask<Object[]>> mainThreadTasks = new LinkedBlockingQueue<>();

    /** Loads the mod as Forge does (this host is client and server at once), then loads the world. */
    public ExampleHost(File configDirectory) throws Exception {
        CcChunkLoaderMod mod = new CcChunkLoaderMod();
        for (Field f : CcChunkLoaderMod.class.getFields()) {
            if (f.isAnnotationPresent(Mod.Instance.class)) f.set(null, mod);
        }
        Loader.instance().getIndexedModList().put(CcChunkLoaderMod.MODID, mod);
        String[] classFiles = new File(CcChunkLoaderMod.class.getResource("CcChunkLoaderMod.class").toURI()).getParentFile().list();
        Arrays.sort(classFiles);
        for (String file : classFiles) {
            if (!file.endsWith(".class")) continue;
            Class<?> c = Class.forName(CcChunkLoaderMod.class.getPackage().getName() + "." + file.replace(".class", ""));
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            // Only classes in the mod's own class folder are scanned, in name order, and a
            // subscriber is registered only if it lists the client side. Forge instead scans the
            // whole mod and registers subscribers for the side it is running on.
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Side.CLIENT)) MinecraftForge.EVENT_BUS.register(c);
        }
        lifecycle(mod, new FMLPreInitializationEvent(configDirectory));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Block.class, ForgeRegistries.BLOCKS));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Item.class, ForgeRegistries.ITEMS));
        MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
        lifecycle(mod, new FMLInitializationEvent());
        MinecraftServer server = new MinecraftServer();
        server.worlds.put(0, world);
        FMLCommonHandler.instance().server = server;
        ForgeChunkManager.loadWorld(world);
    }

    private static void lifecycle(Object mod, Object event) throws Exception {
        for (Method m : mod.getClass().getMethods()) {
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(mod, event);
        }
    }

    public String registered() {
        return "blocks " + ForgeRegistries.BLOCKS.getKeys() + ", items " + ForgeRegistries.ITEMS.getKeys()
                + ", tile entities " + GameRegistry.TILE_ENTITIES.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue().getSimpleName()).collect(Collectors.toList())
                + ", models " + ModelLoader.MODELS.entrySet().stream().map(e -> e.getKey().getRegistryName() + "=" + e.getValue()).collect(Collectors.toList())
                + ", turtle upgrades " + ComputerCraftAPI.UPGRADES.stream().map(ITurtleUpgrade::getUpgradeID).collect(Collectors.toList());
    }

    /** Runs one command and returns what it printed. */
    public String run(String line) throws Exception {
        String[] a = line.trim().split("\\s+");
        int id = a.length > 1 ? Integer.parseInt(a[1]) : 0;
        switch (a[0]) {
            case "place": {
                BlockPos pos = pos(a, 1);
                EntityLivingBase player = new EntityLivingBase(EnumFacing.valueOf(a[4].toUpperCase(Locale.ROOT)));
                ResourceLocation name = new ResourceLocation(CcChunkLoaderMod.MODID, "chunk_peripheral");
                Block block = ForgeRegistries.BLOCKS.getValue(name);
                IBlockState state = block.func_180642_a(world, pos, player.func_174811_aO().func_176734_d(), 0.5F, 0.5F, 1F, 0, player);
                world.func_180501_a(pos, state, 11);
                block.func_180633_a(world, pos, state, player, new ItemStack(ForgeRegistries.ITEMS.getValue(name)));
                IBlockState placed = world.func_180495_p(pos);
                return placed + " meta " + block.func_176201_c(placed);
            }
            case "call": {
                IComputerAccess computer = () -> id;
                return call(computer, peripheralAt(computer, pos(a, 2)), a, 5);
            }
            case "turtle": {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(CcChunkLoaderMod.MODID, "turtle_chunk"));
                for (ITurtleUpgrade upgrade : ComputerCraftAPI.UPGRADES) {
                    if (upgrade.getCraftingItem().func_77973_b() != item) continue;
                    Turtle turtle = new Turtle(id, pos(a, 2));
                    turtle.peripheral = upgrade.createPeripheral(turtle, TurtleSide.Left);
                    turtle.peripheral.attach(turtle);
                    turtles.put(id, turtle);
                    return "turtle " + id + " with " + upgrade.getUpgradeID();
                }
                return "no upgrade is crafted with " + item.getRegistryName();
            }
            case "tcall":
                return call(turtles.get(id), turtles.get(id).peripheral, a, 2);
            case "move":
                turtles.get(id).pos = pos(a, 2);
                // Only an end-phase world tick is posted, and only after a move, whereas Minecraft
                // posts start and end phases every tick.
                MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, world));
                return "moved";
            case "unequip": {
                Turtle turtle = turtles.remove(id);
                turtle.peripheral.detach(turtle);
                return "unequipped";
            }
            case "break":
                world.func_175698_g(pos(a, 1));
                return "broken";
            case "reload":
                world.reload();
                ForgeChunkManager.loadWorld(world);
                return "reloaded";
            case "chunks":
                return ForgeChunkManager.getPersistentChunksFor(world).stream()
                        .sorted(Comparator.comparingInt((ChunkPos c) -> c.field_77276_a).thenComparingInt(c -> c.field_77275_b))
                        .map(ChunkPos::toString).collect(Collectors.joining(" "));
            default:
                return "unknown command: " + a[0];
        }
    }

    private static BlockPos pos(String[] a, int at) {
        return new BlockPos(Integer.parseInt(a[at]), Integer.parseInt(a[at + 1]), Integer.parseInt(a[at + 2]));
    }

    /** The peripheral of the block beside the computer, from the registered providers; attached when it changes. */
    private IPeripheral peripheralAt(IComputerAccess computer, BlockPos pos) {
        IPeripheral peripheral = null;
        for (IPeripheralProvider provider : ComputerCraftAPI.PROVIDERS) {
            // Providers are always asked with side north, whereas ComputerCraft passes the side of
            // the block that faces the computer.
            if ((peripheral = provider.getPeripheral(world, pos, EnumFacing.NORTH)) != null) break;
        }
        List<Object> key = Arrays.asList(computer.getID(), pos);
        IPeripheral old = peripheral == null ? attached.remove(key) : attached.put(key, peripheral);
        if (old != peripheral) {
            if (old != null) old.detach(computer);
            if (peripheral != null) peripheral.attach(computer);
        }
        return peripheral;
    }

    /**
     * a[at] is the method's name, the words after it its arguments. As in ComputerCraft, the call runs on the computer's
     * thread, and this thread, the server's, runs the main-thread tasks that it asks for.
     */
    private String call(IComputerAccess computer, IPeripheral peripheral, String[] a, int at) throws InterruptedException {
        if (peripheral == null) return "no peripheral";
        int method = Arrays.asList(peripheral.getMethodNames()).indexOf(a[at]);
        if (method < 0) return "error: No such method " + a[at];
        ILuaContext context = task -> {
            FutureTask<Object[]> onServer = new FutureTask<>(task::execute);
            mainThreadTasks.add(onServer);
            try {
                return onServer.get();
            } catch (ExecutionException e) {
                throw new LuaException(e.getCause().getMessage());
            }
        };
        // Every argument reaches the peripheral as a String, whereas ComputerCraft passes Lua
        // numbers as Double and booleans as Boolean.
        FutureTask<Object[]> onComputer = new FutureTask<>(() -> peripheral.callMethod(computer, context, method, Arrays.copyOfRange(a, at + 1, a.length, Object[].class)));
        new Thread(onComputer, "Computer " + computer.getID()).start();
        while (!onComputer.isDone()) {
            FutureTask<Object[]> task = mainThreadTasks.poll(1, TimeUnit.MILLISECONDS);
            if (task != null) task.run();
        }
        try {
            return Arrays.stream(onComputer.get()).map(r -> r instanceof Map ? new TreeMap<>((Map<?, ?>) r).toString() : String.valueOf(r))
                    .collect(Collectors.joining(" "));
        } catch (ExecutionException e) {
            return "error: " + e.getCause().getMessage();
        }
    }

    public static void main(String[] args) throws Exception {
        ExampleHost host = new ExampleHost(new File(args.length > 0 ? args[0] : "run/config"));
        System.out.println(host.registered());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty()) continue;
            try {
                System.out.println(host.run(line));
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
    }
}
