/*
 * A host started on an empty directory writes every default to the config file. The legacy
 * radiusChunks entry supplies both radii unless a specific one is given.
 */
package org.eldavik.cc_chunkloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class ConfigTest {
    @Test
    public void firstLoadWritesTheDefaults() throws Exception {
        Path dir = Files.createTempDirectory("config");
        new host.ExampleHost(dir.toFile());
        String cfg = new String(Files.readAllBytes(dir.resolve("cc_chunkloader.cfg")), StandardCharsets.UTF_8);
        // Each entry keeps its newline so that a longer value cannot pass: I:maxEnabled=50 would
        // also contain I:maxEnabled=5.
        for (String entry : new String[]{"S:adminPassword=\n", "I:maxEnabled=5\n", "I:radiusChunks=-1\n", "I:radiusTurtleChunks=0\n",
                "I:radiusComputerChunks=1\n", "B:allowComputers=true\n", "B:allowTurtles=true\n"}) {
            assertTrue(entry, cfg.contains(entry));
        }
    }

    @Test
    public void legacyRadiusIsTheDefaultOfBothRadii() throws Exception {
        TestHosts.start("I:radiusChunks=2");
        assertEquals(2, CcChunkLoaderMod.radiusTurtleChunks);
        assertEquals(2, CcChunkLoaderMod.radiusComputerChunks);

        // The explicit turtle radius of 1 wins, while the computer radius still falls back to 2.
        TestHosts.start("I:radiusChunks=2\nI:radiusTurtleChunks=1");
        assertEquals(1, CcChunkLoaderMod.radiusTurtleChunks);
        assertEquals(2, CcChunkLoaderMod.radiusComputerChunks);
    }
}
