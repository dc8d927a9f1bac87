/*
 * Drives the chunk peripheral block through one host, loaded once for the whole class: its facing
 * and metadata, enabling and disabling from a computer, breaking, a world reload and the release
 * of tickets when the world loads. The host, its world and its forced chunks carry over between
 * tests, in an order JUnit does not fix. So each test uses its own position and computer id and
 * leaves no chunk forced.
 */
package org.eldavik.cc_chunkloader;

import static org.junit.Assert.assertEquals;

import host.ExampleHost;

import net.minecraft.block.Block;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraftforge.common.ForgeChunkManager;

import org.junit.BeforeClass;
import org.junit.Test;

public class BlockTest {
    /**
     * The block at x 8, z 8 lies in chunk [0, 0], since 8 / 16 rounds down to 0. The default
     * computer radius of 1 adds one chunk each way, giving these nine chunks in the x-then-z order
     * the chunks command sorts by.
     */
    private static final String AREA = "[-1, -1] [-1, 0] [-1, 1] [0, -1] [0, 0] [0, 1] [1, -1] [1, 0] [1, 1]";
    private static ExampleHost host;

    @BeforeClass
    public static void load() throws Exception {
        host = TestHosts.start(null);
    }

    @Test
    public void placedBlockFacesThePlayerAndItsMetadataRoundTrips() throws Exception {
        // A player looking east gets a block facing west, back towards them, and that state stores
        // as meta 1.
        assertEquals("cc_chunkloader:chunk_peripheral[enabled=false,facing=west] meta 1", host.run("place 0 64 100 east"));
        Block block = Registry.BLOCK_CHUNK_PERIPHERAL;
        // All eight metadata values, four facings by two enabled states, must map to a state and
        // back unchanged.
        for (int meta = 0; meta < 8; meta++) assertEquals(meta, block.func_176201_c(block.func_176203_a(meta)));
    }

    @Test
    public void computerEnablesTheAreaAroundTheBlockAndDisablesIt() throws Exception {
        host.run("place 8 64 8 north");
        assertEquals("true enabled", host.run("call 1 8 64 8 enableChunkLoader"));
        assertEquals(AREA, host.run("chunks"));
        assertEquals("cc_chunkloader:chunk_peripheral[enabled=true,facing=south]", host.world.func_180495_p(new BlockPos(8, 64, 8)).toString());
        assertEquals("{activeCount=1, enabled=true, key=C:0:1}", host.run("call 1 8 64 8 getStatus"));
        assertEquals("true disabled", host.run("call 1 8 64 8 disableChunkLoader"));
        assertEquals("", host.run("chunks"));
        assertEquals("cc_chunkloader:chunk_peripheral[enabled=false,facing=south]", host.world.func_180495_p(new BlockPos(8, 64, 8)).toString());
    }

    @Test
    public void breakingAnEnabledBlockReleasesItsChunks() throws Exception {
        host.run("place 8 70 8 north");
        assertEquals("true enabled", host.run("call 2 8 70 8 enableCL"));
        assertEquals(AREA, host.run("chunks"));
        host.run("break 8 70 8");
        assertEquals("", host.run("chunks"));
    }

    @Test
    public void reloadedBlockKeepsItsLoaderAndBreakingItReleasesIt() throws Exception {
        host.run("place 8 76 8 north");
        host.run("call 3 8 76 8 enableCL");
        host.run("reload");
        assertEquals("{activeCount=1, enabled=true, key=C:0:3}", host.run("call 3 8 76 8 getStatus"));
        host.run("break 8 76 8");
        assertEquals(0, ChunkloadManager.enabledCount());
    }

    @Test
    public void loadingAWorldReleasesTheTicketsItHolds() throws Exception {
        ForgeChunkManager.Ticket saved = ForgeChunkManager.requestTicket(CcChunkLoaderMod.INSTANCE, host.world, ForgeChunkManager.Type.NORMAL);
        ForgeChunkManager.forceChunk(saved, new ChunkPos(5, 5));
        assertEquals("[5, 5]", host.run("chunks"));
        ForgeChunkManager.loadWorld(host.world);
        assertEquals("", host.run("chunks"));
    }
}
