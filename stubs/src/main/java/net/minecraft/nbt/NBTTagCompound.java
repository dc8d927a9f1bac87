// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {
    private final Map<String, Object> tags = new HashMap<>();

    /**
     * Stores a Boolean here, whereas Minecraft stores a byte tag.
     */
    public void func_74757_a(String key, boolean value) { tags.put(key, value); }

    public void func_74778_a(String key, String value) { tags.put(key, value); }

    public boolean func_74767_n(String key) { return Boolean.TRUE.equals(tags.get(key)); }

    public boolean func_74764_b(String key) { return tags.containsKey(key); }

    public String func_74779_i(String key) { return tags.get(key) instanceof String ? (String) tags.get(key) : ""; }
}
