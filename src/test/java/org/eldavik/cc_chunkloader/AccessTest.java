/*
 * Each test starts a fresh host whose config file holds the given general entries. A computer's
 * enableCL call is refused, with no chunk forced, when no password is given, when the password is
 * wrong or when allowComputers=false. It succeeds with the configured admin password.
 */
package org.eldavik.cc_chunkloader;

import static org.junit.Assert.assertEquals;

import host.ExampleHost;

import org.junit.Test;

public class AccessTest {
    @Test
    public void adminPasswordGatesEnable() throws Exception {
        ExampleHost host = TestHosts.start("B:allowComputers=true\nS:adminPassword=secret");
        host.run("place 8 64 8 north");
        assertEquals("false admin password required", host.run("call 1 8 64 8 enableCL"));
        assertEquals("false invalid admin password", host.run("call 1 8 64 8 enableCL guess"));
        assertEquals("", host.run("chunks"));
        assertEquals("true enabled", host.run("call 1 8 64 8 enableCL secret"));
    }

    @Test
    public void computersCanBeDisallowed() throws Exception {
        ExampleHost host = TestHosts.start("B:allowComputers=false");
        host.run("place 8 64 8 north");
        assertEquals("false disabledInConfig", host.run("call 1 8 64 8 enableCL"));
        assertEquals("", host.run("chunks"));
    }
}
