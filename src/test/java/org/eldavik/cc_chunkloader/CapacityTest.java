/*
 * With maxEnabled set to 1, a first block loader succeeds. A second block and then a turtle are
 * each refused with capacityReached, and only the first loader's nine chunks stay forced.
 */
package org.eldavik.cc_chunkloader;

import static org.junit.Assert.assertEquals;

import host.ExampleHost;

import org.junit.Test;

public class CapacityTest {
    @Test
    public void maxEnabledRefusesAnotherLoader() throws Exception {
        ExampleHost host = TestHosts.start("I:maxEnabled=1");
        host.run("place 8 64 8 north");
        host.run("place 100 64 100 north");
        assertEquals("true enabled", host.run("call 1 8 64 8 enableCL"));
        assertEquals("false failed", host.run("call 2 100 64 100 enableCL"));
        assertEquals("capacityReached", ChunkloadManager.lastError);

        // Cleared so that the turtle's refusal has to set the error again.
        ChunkloadManager.lastError = "";
        host.run("turtle 3 200 64 200");
        assertEquals("false failed", host.run("tcall 3 enableCL"));
        assertEquals("capacityReached", ChunkloadManager.lastError);
        assertEquals("[-1, -1] [-1, 0] [-1, 1] [0, -1] [0, 0] [0, 1] [1, -1] [1, 0] [1, 1]", host.run("chunks"));
    }
}
