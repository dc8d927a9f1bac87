package org.eldavik.cc_chunkloader;

import host.ExampleHost;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class TestHosts {
    /** A host loaded with a config file of these "general" entries (none: no file yet). */
    static ExampleHost start(String generalEntries) throws Exception {
        // A fresh folder for each host, so no config is left over from another test.
        File dir = Files.createTempDirectory("config").toFile();
        if (generalEntries != null) {
            // The entries are wrapped in a general category block, in Forge's config format.
            Files.write(new File(dir, "cc_chunkloader.cfg").toPath(),
                    ("general {\n" + generalEntries + "\n}\n").getBytes(StandardCharsets.UTF_8));
        }
        return new ExampleHost(dir);
    }
}
