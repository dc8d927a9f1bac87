// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraft.util;

public class ResourceLocation {
    private final String location;

    protected ResourceLocation(String location) { this.location = location; }

    /**
     * Nothing is lowercased here, unlike Minecraft's ResourceLocation.
     */
    public ResourceLocation(String namespace, String path) { this(namespace + ":" + path); }

    @Override public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && o.toString().equals(location);
    }

    @Override public int hashCode() { return location.hashCode(); }

    @Override public String toString() { return location; }
}
