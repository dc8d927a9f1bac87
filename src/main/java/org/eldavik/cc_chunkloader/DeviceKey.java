package org.eldavik.cc_chunkloader;

/** Stable keys for devices. Dimension is part of the key. */
public class DeviceKey {
    public static String computer(int dim, int compId)   { return "C:"+dim+":"+compId; }
    public static String turtle(int dim, int compId)     { return "T:"+dim+":"+compId; }
}
