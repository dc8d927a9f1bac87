/*
 * A turtle at x 8 forces only its own chunk [0, 0], because the default turtle radius is 0. After
 * a move to x 20 and a world tick, the loader follows it to chunk [1, 0], since 20 / 16 rounds
 * down to 1. Both disabling and unequipping release it.
 */
package org.eldavik.cc_chunkloader;

import static org.junit.Assert.assertEquals;

import host.ExampleHost;

import org.junit.Test;

public class TurtleTest {
    @Test
    public void turtleLoaderFollowsTheTurtleAndIsReleased() throws Exception {
        ExampleHost host = TestHosts.start(null);
        host.run("turtle 7 8 64 8");
        assertEquals("true enabled", host.run("tcall 7 enableCL"));
        assertEquals("[0, 0]", host.run("chunks"));
        host.run("move 7 20 64 8");
        assertEquals("[1, 0]", host.run("chunks"));
        assertEquals("{activeCount=1, enabled=true, key=T:0:7}", host.run("tcall 7 getStatus"));
        assertEquals("true disabled", host.run("tcall 7 disableCL"));
        assertEquals("", host.run("chunks"));

        assertEquals("true enabled", host.run("tcall 7 enableCL"));
        host.run("unequip 7");
        assertEquals("", host.run("chunks"));
    }
}
