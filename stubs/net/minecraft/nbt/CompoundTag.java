// Stand-in for Minecraft's CompoundTag (plain, written from the mod's callers).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    // Numbers and strings; the id is the game's tag type (1 byte, 3 int, 5 float, 8 string).
    private record Value(byte getId, Object value) implements Tag {}

    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override public byte getId() { return 10; }
    @Override public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.tags.put(k, v.copy()));
        return c;
    }

    public Set<String> getAllKeys() { return tags.keySet(); }
    public void m_128365_(String key, Tag tag) { tags.put(key, tag); }
    public void m_128405_(String key, int v) { tags.put(key, new Value((byte) 3, v)); }
    public void m_128350_(String key, float v) { tags.put(key, new Value((byte) 5, v)); }
    public void putByte(String key, byte v) { tags.put(key, new Value((byte) 1, v)); }
    public void putString(String key, String v) { tags.put(key, new Value((byte) 8, v)); }

    public boolean m_128441_(String key) { return tags.containsKey(key); }
    /**
     * Compares the id exactly, so the id 99 that Minecraft accepts for any number tag gives false
     * here.
     */
    public boolean m_128425_(String key, int type) { Tag t = tags.get(key); return t != null && t.getId() == type; }

    private Number num(String key) { return tags.get(key) instanceof Value v && v.value instanceof Number n ? n : 0; }
    public int m_128451_(String key) { return num(key).intValue(); }
    public float m_128457_(String key) { return num(key).floatValue(); }
    public byte getByte(String key) { return num(key).byteValue(); }
    public String getString(String key) { return tags.get(key) instanceof Value v && v.value instanceof String s ? s : ""; }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag m_128437_(String key, int elementType) {
        return tags.get(key) instanceof ListTag l && (l.size() == 0 || l.elementType() == elementType) ? l : new ListTag();
    }
}
